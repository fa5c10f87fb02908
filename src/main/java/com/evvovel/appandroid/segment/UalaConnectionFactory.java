/*
 * Subclasses Segment's ConnectionFactory but overrides nothing, so it keeps all inherited
 * behaviour.
 */
package com.evvovel.appandroid.segment;

import com.segment.analytics.ConnectionFactory;

public class UalaConnectionFactory extends ConnectionFactory {

}
