package com.tornelia.GrandCasino.android.ice;

public final class LabeledValue {
    public String label;
    public String value;
}
