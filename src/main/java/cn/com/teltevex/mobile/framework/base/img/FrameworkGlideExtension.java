/*
 * Glide extension: the @GlideOption method baseConfig becomes a generated request option that
 * currently applies no settings, and the private constructor blocks instantiation.
 */
package cn.com.teltevex.mobile.framework.base.img;

import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.request.RequestOptions;

/**
 * 全局配置
 */
@GlideExtension
public class FrameworkGlideExtension {

    private FrameworkGlideExtension() {
    }

    @GlideOption
    public static void baseConfig(RequestOptions options) {
    }
}
