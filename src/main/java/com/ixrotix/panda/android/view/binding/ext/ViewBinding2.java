/*
 * Empty class with no fields or methods; ViewBindingProvider returns instances of it.
 */
package com.ixrotix.panda.android.view.binding.ext;

public class ViewBinding2 {
}
