// Stand-in for NewbieGuide (com.app.hubert.guide, not served), a small working replacement: RelativeGuide, a layout shown beside the
// highlighted view (gravity LEFT / TOP / RIGHT / BOTTOM of it, padding px away).
package com.app.hubert.guide.model;

public class d {
    public final int layout;
    public final int gravity;
    public final int padding;

    public d(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }
}
