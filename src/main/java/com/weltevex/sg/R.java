package com.weltevex.sg;

public final class R {
	public static final class style {
		public static final int BaseUnityTheme = 2130903040;
		public static final int UnityThemeSelector = 2130903041;
		public static final int UnityThemeSelector_Translucent = 2130903042;
	}

	public static final class string {
		public static final int app_name = 2131165184;
		public static final int game_view_content_description = 2131165185;
	}

	public static final class id {
		public static final int thinking_analytics_tag_view_fragment_name = 2131099648;
		public static final int thinking_analytics_tag_view_id = 2131099649;
		public static final int thinking_analytics_tag_view_ignored = 2131099650;
		public static final int thinking_analytics_tag_view_onclick_timestamp = 2131099651;
		public static final int thinking_analytics_tag_view_properties = 2131099652;
		public static final int thinking_analytics_tag_view_value = 2131099653;
	}

	public static final class drawable {
		public static final int app_icon = 2130837504;
	}

	public static final class attr {
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 2130968576;
	}

	public static final class color {
		public static final int colorAccent = 2131034112;
		public static final int colorPrimary = 2131034113;
		public static final int colorPrimaryDark = 2131034114;
	}
}
