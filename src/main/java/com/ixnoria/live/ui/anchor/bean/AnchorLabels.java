/*
 * Wraps a list of NationBean under the field result, which getResult returns as is, null when it
 * was never set.
 */
package com.ixnoria.live.ui.anchor.bean;

import com.ixnoria.live.network.bean.NationBean;

import java.io.Serializable;
import java.util.List;

public class AnchorLabels implements Serializable {

    private List<NationBean> result;

    public List<NationBean> getResult() {
        return result;
    }
}
