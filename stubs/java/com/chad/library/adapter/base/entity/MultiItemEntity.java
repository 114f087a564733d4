// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no registry
// serves at 2.x: an item that tells the adapter which view type it needs.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
