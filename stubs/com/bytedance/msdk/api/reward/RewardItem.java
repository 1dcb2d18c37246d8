// Stand-in for GroMore's reward item.
package com.bytedance.msdk.api.reward;

import java.util.Map;

public interface RewardItem {

    boolean rewardVerify();

    float getAmount();

    String getRewardName();

    Map<String, Object> getCustomData();
}
