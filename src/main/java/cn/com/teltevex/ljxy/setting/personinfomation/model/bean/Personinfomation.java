package cn.com.teltevex.ljxy.setting.personinfomation.model.bean;

/**
 * 描述：个人信息（getStudentInfo/updateStudentInfo的obj；界面只读取返回的success和msgInfo）
 */
public class Personinfomation {
}
