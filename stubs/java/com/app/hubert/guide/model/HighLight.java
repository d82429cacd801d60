// Stand-in for NewbieGuide (com.app.hubert.guide, not served), a small working replacement: a highlighted area's shape.
package com.app.hubert.guide.model;

public interface HighLight {
    enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }
}
