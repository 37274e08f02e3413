/*
 * Parsed as a BaseList whose items are typed Article beans, not maps.
 */
package com.brabelio.lib.bean;

public class ArticleList extends BaseList<Article> {
}
