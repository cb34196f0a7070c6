/*
 * Holds a list of teacher photo URLs together with an int index.
 */
package cn.com.teltevex.ljxy.hybrid.entity;

import java.util.ArrayList;

public class TeacherPhoto {
	public int index;
	public ArrayList<TeacherPhotoInfo> teacherInfoList;

	public static class TeacherPhotoInfo{
		public String picUrl;
	}
}
