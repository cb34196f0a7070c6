/*
 * Plain holder for a teacher video's cover URL, vedioId and name.
 */
package cn.com.teltevex.ljxy.hybrid.entity;

public class TeacherVideo {
	public String coverUrl;
	public String vedioId;
	public String videoName;
}
