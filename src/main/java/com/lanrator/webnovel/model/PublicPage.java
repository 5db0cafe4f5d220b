/*
 * Two public paging numbers, with no methods or range checks.
 */
package com.lanrator.webnovel.model;

/**
 * The paging fields of a list reply.
 */
public class PublicPage {
    public int current_page;
    public int total_page;
}
