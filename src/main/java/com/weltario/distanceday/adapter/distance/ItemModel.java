package com.weltario.distanceday.adapter.distance;

/**
 * One grid item: its view type (ItemViewTypeConstant) and the model its provider binds.
 */
public class ItemModel<M> {

    private final int type;
    private final M model;

    public ItemModel(int type, M model) {
        this.type = type;
        this.model = model;
    }

    public int getType() {
        return type;
    }

    public M getModel() {
        return model;
    }
}
