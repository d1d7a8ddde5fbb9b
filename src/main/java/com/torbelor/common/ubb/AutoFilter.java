/*
 * Turns UBB markup into HTML by running the text through one RegFilterBuilder per TAGS entry. Each
 * pass takes the previous pass's output, in table order. A null source, or a null result from any
 * pass, ends the loop, and null is returned.
 */
package com.torbelor.common.ubb;

/**
 * Runs the text through RegFilterBuilder once for each UBB tag it knows.
 */
public class AutoFilter implements Filter {
	/**
	 * Each entry is a pattern and its replacement, where $1 and $2 are the captured groups. Url
	 * and img values must be an http, https or ftp URL, or a relative value with no colon.
	 */
	private static final String[][] TAGS = {
		{"\\[b\\](.*?)\\[/b\\]", "<b>$1</b>"},
		{"\\[i\\](.*?)\\[/i\\]", "<i>$1</i>"},
		{"\\[u\\](.*?)\\[/u\\]", "<u>$1</u>"},
		{"\\[url\\]((?:https?|ftp)://[^\"'<>\\s\\[\\]]+|[^\"'<>:&\\s\\[\\]]+)\\[/url\\]", "<a href=\"$1\" target=\"_blank\">$1</a>"},
		{"\\[url=((?:https?|ftp)://[^\"'<>\\s\\[\\]]+|[^\"'<>:&\\s\\[\\]]+)\\](.*?)\\[/url\\]", "<a href=\"$1\" target=\"_blank\">$2</a>"},
		{"\\[img\\]((?:https?|ftp)://[^\"'<>\\s\\[\\]]+|[^\"'<>:&\\s\\[\\]]+)\\[/img\\]", "<img src=\"$1\" border=\"0\">"},
		{"\\[color=(#?[0-9A-Za-z]+)\\](.*?)\\[/color\\]", "<font color=\"$1\">$2</font>"}
	};
	private String source = null;

	public AutoFilter(String source) {
		this.source = source;
	}

	public String getFilteredStr() {
		String result = source;
		for (int i = 0; i < TAGS.length && result != null; i++) {
			FilterBuilder builder = new RegFilterBuilder(TAGS[i][0], TAGS[i][1], result);
			builder.buildFilter();
			result = builder.getFilter().getFilteredStr();
		}
		return result;
	}
}
