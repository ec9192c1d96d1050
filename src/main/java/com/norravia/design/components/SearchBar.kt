package com.norravia.design.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import resources.R

/**
 * A one-line search field (written from its caller, the shop's ad list header): the text is the caller's [query], each edit
 * goes to [onQueryChange], the keyboard's search action to [onSearch], the clear icon (shown while there is text) to [onClear].
 */
@Composable
fun SearchBar(
    query: String,
    onQueryChange: (String) -> Unit,
    onSearch: () -> Unit,
    onClear: () -> Unit,
    hint: String,
    modifier: Modifier = Modifier,
) {
    TextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = modifier.fillMaxWidth(),
        singleLine = true,
        placeholder = { Text(hint) },
        leadingIcon = { Icon(painterResource(R.drawable.olx_ic_search_thin), contentDescription = null) },
        trailingIcon = if (query.isNotEmpty()) {
            { Icon(painterResource(R.drawable.olx_ic_close_thick), null, Modifier.clickable(onClick = onClear)) }
        } else null,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearch() }),
    )
}
