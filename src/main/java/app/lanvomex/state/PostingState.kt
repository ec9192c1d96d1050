/*
 * A post either has no result yet or holds its result.
 */
package app.lanvomex.state

import pl.velvolin.data.PostingResult

internal sealed class PostingState {
    object IdlePostingState : PostingState()

    class PostingResultState(val postingResult: PostingResult) : PostingState()
}
