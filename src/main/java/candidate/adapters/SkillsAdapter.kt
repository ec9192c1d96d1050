/*
 * Edits free-text skills, with each row binding a String to OtherSkillEditBinding. Text edits go
 * to the presenter along with the row position. A remove click notifies the presenter first, and
 * then this adapter drops the item itself.
 */
package candidate.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import candidateprofile.binding.OtherSkillEditBinding

class SkillsAdapter(val context: Context, presenter: ProfilePresenter?) : BaseProfileAdapter(presenter) {

  /**
   * Reads items on each access, so it follows the list even after setData replaces it.
   */
  val skills: List<Any>
    get() = items

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseProfileViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val itemViewBinding = OtherSkillEditBinding.inflate(inflater, parent, false)

    return SkillViewHolder(presenter, itemViewBinding, ::onDeleteSkill)
  }

  fun addSkill(skill: String) {
    addItem(skill)
  }

  fun replaceSkill(skill: String, position: Int) {
    replaceItem(skill, position)
  }

  private fun onDeleteSkill(position: Int) {
    removeItem(position)
  }

  private class SkillViewHolder(presenter: ProfilePresenter?, private val binding: OtherSkillEditBinding, private val onDeleteSkill: (Int) -> Unit) : BaseProfileViewHolder(
    presenter, binding.root) {

    override fun bind(item: Any) {
      bind(item as String)
    }

    private fun bind(item: String) {
      binding.skillName = item
      binding.onRemoveClick = { onDeleteClick() }
      binding.onTextChanged = { onSkillEdited(it) }
    }

    private fun onSkillEdited(skill: String?) {
      presenter?.updateSkill(skill!!, adapterPosition)
    }

    private fun onDeleteClick() {
      val position = adapterPosition
      // adapterPosition is -1 once the row has left the adapter. Returning here keeps that value
      // away from removeItem, where removeAt(-1) would throw.
      if (position < 0) return
      presenter?.onSectionChanged()
      onDeleteSkill(position)
    }
  }
}
