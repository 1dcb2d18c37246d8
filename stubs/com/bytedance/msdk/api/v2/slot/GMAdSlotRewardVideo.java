// Stand-in for GroMore's reward-video slot.
package com.bytedance.msdk.api.v2.slot;

/**
 * Empty here, unlike GroMore's slot, which carries the request's settings.
 */
public class GMAdSlotRewardVideo {
}
