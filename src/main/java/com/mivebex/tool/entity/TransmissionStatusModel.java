package com.mivebex.tool.entity;

import com.mivebex.tool.entity.event.TransmissionType;

/**
 * State of one row of a send: its type and the bytes sent so far.
 */
public class TransmissionStatusModel {
    private final TransmissionType type;
    private final int progress;

    public TransmissionStatusModel(TransmissionType type, int progress) {
        this.type = type;
        this.progress = progress;
    }

    public TransmissionType getType() {
        return type;
    }

    public int getProgress() {
        return progress;
    }
}
