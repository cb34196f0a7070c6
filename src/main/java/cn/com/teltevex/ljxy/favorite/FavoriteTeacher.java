package cn.com.teltevex.ljxy.favorite;

/**
 * 我喜欢的老师
 */

public class FavoriteTeacher {
}
