/*
 * Empty final class with no members; StateHolder keeps one instance.
 */
package com.fentalix.model.holder;

public final class EmptyState {

}
