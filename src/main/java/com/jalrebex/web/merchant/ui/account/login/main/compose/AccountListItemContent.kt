/*
 * Renders items[index] as a HistoryAccountItem whose remembered click callback passes that entry
 * to onAccountSelected.
 */
package com.jalrebex.web.merchant.ui.account.login.main.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun LazyItemScope.AccountListItemContent(
    index: Int,
    items: List<String>,
    accounts: List<String>,
    onAccountSelected: (String) -> Unit,
) {
    val item = items[index]
    // Matches by value, not position: any entry equal to the final account counts as last.
    val isLastItem = item == accounts.last()
    val onClick = remember(item, onAccountSelected) {
        { onAccountSelected(item) }
    }
    HistoryAccountItem(item, isLastItem, onClick)
}
