/*
 * A public final class that declares no fields or methods.
 */
package com.tornelia.GrandCasino.android.ice;

public final class IceDefaults {

}
