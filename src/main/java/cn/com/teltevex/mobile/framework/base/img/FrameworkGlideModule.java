package cn.com.teltevex.mobile.framework.base.img;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide 的应用级模块
 */
@GlideModule
public class FrameworkGlideModule extends AppGlideModule {

}
