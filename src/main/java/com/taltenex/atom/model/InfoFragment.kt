package com.taltenex.atom.model

import androidx.fragment.app.Fragment

/**
 * One tab of a pager: its title and the fragment it shows.
 */
class InfoFragment(val title: String, val fragment: Fragment)
