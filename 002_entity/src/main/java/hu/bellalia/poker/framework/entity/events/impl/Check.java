/*
 * A move adding no chips; refused once a bet stands.
 */
package hu.bellalia.poker.framework.entity.events.impl;

import hu.bellalia.poker.framework.entity.events.RoundEvent;

public class Check extends PlayerEvent implements RoundEvent {
}
