/*
 * Declares an empty final class with no fields or methods, so it holds no state.
 */
package app.beltera.android.helpers;

public final /* synthetic */ class SyncHelper$$ExternalSyntheticBackport0 {
}
