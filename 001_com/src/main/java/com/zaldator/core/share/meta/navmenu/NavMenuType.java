/*
 * Names a kind of navigation menu, with a description and two MenuIcon slots, icon and image. A
 * new instance has an empty name and description and null icons. Every accessor reads or writes
 * through MemberAccess with a per-field integer key.
 */
package com.zaldator.core.share.meta.navmenu;

public class NavMenuType {

    /**
     * Starts as an empty string rather than null, so a value read before any set is "".
     */
    private String name = "";
    private String desc = "";
    /**
     * Starts null until setIcon is called.
     */
    private MenuIcon icon;
    private MenuIcon image;

    public String getName() {
        return (String) MemberAccess.readField(this, -97039859);
    }

    public void setName(String name) {
        try {
            MemberAccess.writeField(this, -97039859, name);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String getDesc() {
        return (String) MemberAccess.readField(this, 1568623112);
    }

    public void setDesc(String desc) {
        try {
            MemberAccess.writeField(this, 1568623112, desc);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public MenuIcon getIcon() {
        return (MenuIcon) MemberAccess.readField(this, -1435284985);
    }

    public void setIcon(MenuIcon icon) {
        try {
            MemberAccess.writeField(this, -1435284985, icon);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public MenuIcon getImage() {
        return (MenuIcon) MemberAccess.readField(this, 74140170);
    }

    public void setImage(MenuIcon image) {
        try {
            MemberAccess.writeField(this, 74140170, image);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Used by each setter to rethrow write failures unchanged, checked exceptions included.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
