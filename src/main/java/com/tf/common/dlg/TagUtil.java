/*
 * Static helpers that convert between tag strings and arrays and that match tag names against Tag
 * lists and Post tags. Matching ignores case throughout.
 */
package com.tf.common.dlg;

import del.icio.us.beans.Post;
import del.icio.us.beans.Tag;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class TagUtil {
	public TagUtil() {
	}

	public static String[] splitTags(String tags) {
		// Space and plus are both delimiters and runs of them yield no empty tokens, so
		// "java+swing  gui" gives {"java","swing","gui"}.
		StringTokenizer stringtoken = new StringTokenizer(tags, " +");
		String[] result = new String[stringtoken.countTokens()];

		for (int i = 0; i < result.length; ++i) {
			result[i] = stringtoken.nextToken();
		}
		return result;
	}

	/**
	 * Reverses splitTags using "+": {"a","b"} becomes "a+b", and a null array becomes "".
	 */
	public static String joinTags(String[] joins) {
		if (joins != null) {
			StringBuffer tag = new StringBuffer();
			for (int i = 0; i < joins.length; i++) {
				String str = joins[i];
				tag.append(str);

				if (i != joins.length - 1) {
					tag.append("+");
				}
			}
			return tag.toString();
		} else {
			return "";
		}
	}

	public static Tag findTag(List tags, String name) {
		// Returns the first case-insensitive match, or null when no tag matches.
		for (int i = 0; i < tags.size(); ++i) {
			Tag t = (Tag) tags.get(i);
			if (t.getTag().equalsIgnoreCase(name)) {
				return t;
			}
		}
		return null;
	}

	public static Tag[] findTags(List tags, String[] names) {
		if (names == null) {
			return null;
		}

		// The result has the same length as names, with a null slot for each name that was not
		// found.
		Tag[] result = new Tag[names.length];
		for (int i = 0; i < names.length; ++i) {
			result[i] = findTag(tags, names[i]);
		}
		return result;
	}

	public static boolean hasTag(Post post, String tag) {
		String[] tags = post.getTagsAsArray(" ");
		for (int i = 0; i < tags.length; ++i) {
			if (tags[i].equalsIgnoreCase(tag)) {
				return true;
			}
		}
		return false;
	}

	public static boolean hasAllTags(Post post, String[] tags) {
		// An empty tags array returns true, so every post passes.
		for (int i = 0; i < tags.length; ++i) {
			if (!hasTag(post, tags[i])) {
				return false;
			}
		}
		return true;
	}

	public static Post[] filterPosts(Object[] posts, String[] tags) {
		// Filtering keeps the input order. Null tags return a copy of all posts.
		if (tags != null) {
			ArrayList filteredPosts = new ArrayList();
			for (int i = 0; i < posts.length; ++i) {
				if (hasAllTags((Post) posts[i], tags)) {
					filteredPosts.add(posts[i]);
				}
			}
			Post[] returnVal = new Post[filteredPosts.size()];
			for (int i = 0; i < filteredPosts.size(); ++i) {
				returnVal[i] = (Post) filteredPosts.get(i);
			}
			return returnVal;
		} else {
			Post[] returnVal = new Post[posts.length];
			System.arraycopy(posts, 0, returnVal, 0, posts.length);
			return returnVal;
		}
	}
}
