/*
 * Declares InterestVM as an empty class that does not extend BaseViewModel.
 */
package cn.com.teltevex.ljxy.setting.interest.viewmodel;

public class InterestVM {
}
