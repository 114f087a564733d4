package com.cydelix.barrage.view;

import com.cydelix.barrage.model.LiveBarrageModel;

import java.util.List;

/**
 * A view floating over the live video that shows chat messages.
 */
public interface ILiveVideoFloorMessageView {
    void initMessages(List<LiveBarrageModel> messages);

    void initMessage(LiveBarrageModel message);

    void addMessages(List<LiveBarrageModel> messages);

    void addMessage(LiveBarrageModel message);
}
