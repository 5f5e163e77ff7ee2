package com.evlalin.realmutilities;

public final class R {
	public final static class string {
		public static final int app_name = 2131165233;
	}
}
