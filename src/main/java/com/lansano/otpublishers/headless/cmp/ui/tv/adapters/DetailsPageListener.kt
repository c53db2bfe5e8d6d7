package com.lansano.otpublishers.headless.cmp.ui.tv.adapters

/**
 * The token a TV details page (CheckboxDetailFragment) is opened with by its list; the sub-group
 * list hands one without callbacks.
 */
interface DetailsPageListener
