// Stands in for SmartSwipe's com.billy.android.swipe.consumer.StayConsumer (not served): the content
// stays where it is while swiped; only the listeners hear of the swipe.
package com.billy.android.swipe.consumer;

import com.billy.android.swipe.SwipeConsumer;

public class StayConsumer extends SwipeConsumer {
}
