/*
 * A move leaving the party; refused when nothing is bet yet.
 */
package hu.bellalia.poker.framework.entity.events.impl;

import hu.bellalia.poker.framework.entity.events.RoundEvent;

public class Fold extends PlayerEvent implements RoundEvent {
}
