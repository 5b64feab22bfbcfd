package com.bumptech.glide.p;

/**
 * Stand-in for Glide's request options (minified name); c() asks for a centre crop.
 */
public class f_2 {

    public f_2 c() {
        return this;
    }
}
