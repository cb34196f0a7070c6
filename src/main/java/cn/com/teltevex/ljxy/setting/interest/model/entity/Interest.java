package cn.com.teltevex.ljxy.setting.interest.model.entity;

/**
 * 描述：兴趣分类（InterestApi的返回类型；无人读取其内容）
 */
public class Interest {
}
