/*
 * Holds one entry made of F_LDJB text, an int sl and a float fs, each read and written directly.
 * Until set, sl is 0, fs is 0.0f and F_LDJB is null.
 */
package com.fenrorix.common.api.bean.dto;

import java.io.Serializable;

public class LightAnalyseDetalDto implements Serializable {
    private String F_LDJB;
    private float fs;
    private int sl;

    public void setF_LDJB(String F_LDJB) {
        this.F_LDJB = F_LDJB;
    }

    public String getF_LDJB() {
        return this.F_LDJB;
    }

    public void setSl(int sl) {
        this.sl = sl;
    }

    public int getSl() {
        return this.sl;
    }

    public void setFs(float fs) {
        this.fs = fs;
    }

    public float getFs() {
        return this.fs;
    }
}
