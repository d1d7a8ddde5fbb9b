package com.torbelor.common.ubb;

/**
 * The Filter that RegFilterBuilder hands out.
 */
public interface RegexFilter extends Filter {
}
