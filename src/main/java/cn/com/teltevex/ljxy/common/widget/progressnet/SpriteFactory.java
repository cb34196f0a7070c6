/*
 * Maps every Style to a new ThreeBounce sprite, because the switch has only a default branch.
 */
package cn.com.teltevex.ljxy.common.widget.progressnet;

public class SpriteFactory {
    public static Sprite create(Style style) {
        Sprite sprite = null;
        switch (style) {
            default:
                sprite = new ThreeBounce();
        }
        return sprite;
    }
}
