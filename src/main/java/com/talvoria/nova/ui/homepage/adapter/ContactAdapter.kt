/*
 * Shows a contact tree in two row layouts, chosen from each entry's enumNodeType: PERSON entries
 * get a person row and every other type gets an organization row. Person rows open
 * PersonDetailActivity with the contact's ids packed in a bundle. Rows of type ORG navigate to
 * handler.orgActionId with the organization's name, path and id. After layout, an ORG row measures
 * whether its name fits on one line and, if it does not, shows a toggle that animates the text
 * between one line and its full height. Both holders are recycled, so each bind resets everything
 * the previous bind may have changed.
 */
package com.talvoria.nova.ui.homepage.adapter

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.talvoria.app.shared.api.response.Contact
import com.talvoria.app.shared.api.response.ContactNodeType
import com.talvoria.nova.R
import com.talvoria.nova.databinding.ItemContactBinding
import com.talvoria.nova.databinding.ItemPersonContactBinding
import com.talvoria.nova.ui.componentadapter.BaseViewHolder
import com.talvoria.nova.ui.persondetail.PersonDetailActivity

/**
 * 首页-通讯录列表-Adapter
 */
class ContactAdapter(
    private val context: Context,
    private val handler: ContactNavActionHandler
) : ListAdapter<Contact, BaseViewHolder<Contact>>(DiffCallback()) {
    /**
     * When true, organization rows show shortName, or name if shortName is null; person rows
     * ignore it. Setting it does not rebind anything, so a new value only shows on rows bound
     * afterwards.
     */
    var showShortName = false

    /**
     * Only PERSON maps to the person layout; ORG and every other node type share the organization
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).enumNodeType) {
            ContactNodeType.PERSON -> ITEM_VIEW_TYPE_PERSON
            else -> ITEM_VIEW_TYPE_ORGANIZATION
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Contact> {
        var holder: BaseViewHolder<Contact>
        val from = LayoutInflater.from(parent.context)
        // This choice must match getItemViewType, because onBindViewHolder casts the holder based
        // on the same enumNodeType.
        if (viewType == ITEM_VIEW_TYPE_PERSON) {
            val binding = ItemPersonContactBinding.inflate(from, parent, false)
            holder = PersonViewHolder(binding)
        } else {
            val binding = ItemContactBinding.inflate(from, parent, false)
            holder = OrganizationViewHolder(binding)
        }
        return holder
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder<Contact>, position: Int) {
        val item =  getItem(position)
        // The cast holds because DiffCallback treats a change of node type as a different item, so
        // a row is never rebound with an entry of another type.
        when (item.enumNodeType) {
            ContactNodeType.PERSON -> {
                val holder: PersonViewHolder = viewHolder as PersonViewHolder;
                holder.showData(item)
            }
            else -> {
                val holder: OrganizationViewHolder = viewHolder as OrganizationViewHolder;
                holder.showData(item)
            }
        }
    }



    inner class PersonViewHolder(val binding: ItemPersonContactBinding) :
        BaseViewHolder<Contact>(binding.root) {
        override fun showData(contact: Contact) {
            binding.contactText.setText(contact.name)
            // The avatar uses the first character of the name, or empty text for an empty name.
            binding.contactImg.setUsername(contact.name.take(1))
            // The intent is built at bind time and captured by the click listener, so it carries
            // the ids of the contact bound last. FLAG_ACTIVITY_NEW_TASK lets startActivity work
            // from a context that is not an Activity.
            val intent = Intent(context, PersonDetailActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                val bundle = Bundle()
                bundle.putString("person", contact.phId);

                // A phId of "0" means no hr id: for example, phId "0" puts "0" under "person" and
                // null under "hrId", while phId "12" puts "12" under both.
                val hrId = if ("0" == contact.phId) null else contact.phId

                bundle.putString("hrId", hrId);

                // Both keys travel inside one nested bundle under "data", not as direct intent
                // extras.
                putExtra("data", bundle)


            }
            binding.contactLayout.setOnClickListener {

                context.startActivity(intent)
            }
            binding.contactText.setLines(1)
            // A null station shows as empty text; the station line is always made visible for
            // person rows.
            binding.contactOrganizationText.text = contact.fullStationName ?: ""
            binding.contactOrganizationText.visibility = View.VISIBLE
            binding.contactText.ellipsize = TextUtils.TruncateAt.END


        }
    }


    inner class OrganizationViewHolder(val binding: ItemContactBinding) :
        BaseViewHolder<Contact>(binding.root), ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * lineHeight keeps the one-line height measured when the row expands, so the collapse
         * animation can shrink back to it.
         */
        internal var show = false
        private var lineHeight = 0

        override fun showData(contact: Contact) {
            // Recycled holders may still be expanded, so the name is reset to one line, the toggle
            // to "open" with an unrotated icon, and the toggle is hidden until onGlobalLayout
            // measures again.
            super.showData(contact)

            binding.contactText.text = contact.name
            binding.contactText.setLines(1)
            binding.showAllText.setText(R.string.open)
            binding.showAllIcon.rotation = 0f
            binding.showAllLayout.visibility = View.GONE
            binding.contactText.text = if (showShortName) (contact.shortName
                ?: contact.name) else contact.name
            // Only ORG rows get the folder icon, the navigation click and the overflow
            // measurement; other non-person types only get their text and the reset toggle.
            when (contact.enumNodeType) {
                ContactNodeType.ORG -> {
                    binding.contactImg.setImageResource(R.drawable.ic_fileimg);
                    val bundle = Bundle()
                    bundle.putString("orgName", contact.name);
                    bundle.putString(
                        "orgParentName",
                        "" + handler.parentName + "/" + contact.name
                    );

                    bundle.putString("phId", contact.phId);
                    binding.contactLayout.setOnClickListener(
                        Navigation.createNavigateOnClickListener(
                            handler.orgActionId,
                            bundle
                        )
                    )
                    // This runs on every bind; onGlobalLayout removes the listener after its first
                    // call, so each bind triggers exactly one measurement.
                    binding.contactText.getViewTreeObserver().addOnGlobalLayoutListener(this);
                    binding.showAllLayout.setOnClickListener {
                        val tag = binding.contactText.getTag()
                        // The tag is set only by onGlobalLayout, so taps before the first
                        // measurement do nothing.
                        if (tag != null && tag is Int) {
                            // A one-line name means the row is collapsed, so the tap expands it;
                            // any other line count means it is expanded, so the tap collapses it.
                            if (binding.contactText.getLineCount() == 1) {
                                binding.showAllText.setText(R.string.retract)
                                binding.contactText.setLines(tag + 1)
                                val animator = ObjectAnimator.ofFloat(
                                    binding.showAllIcon,
                                    "rotation",
                                    0f, 180f
                                )
                                animator.setDuration(300)
                                // The one-line height is recorded before the lines change, and
                                // copied so this animation keeps its starting height even if the
                                // field changes later.
                                lineHeight = binding.contactText.getHeight()
                                val lineHeight1 = lineHeight
                                // The height grows in step with the icon's rotation: with a 40 px
                                // line and tag 3, it is 40 at 0°, 100 at 90° and 160 at 180°,
                                // which matches the tag + 1 lines set above.
                                animator.addUpdateListener { animator ->
                                    binding.contactText.height = (lineHeight1 + (((animator.animatedValue as Float) / 180f * lineHeight1) * tag).toInt())
                                }
                                animator.addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationStart(animator: Animator) {

                                    }

                                    override fun onAnimationEnd(animator: Animator) {
                                        // Setting the line count again at the end replaces the
                                        // last pixel height from the animation with the view's own
                                        // height for that many lines.
                                        binding.contactText.setLines(tag + 1)
                                    }

                                    override fun onAnimationCancel(animator: Animator) {

                                    }

                                    override fun onAnimationRepeat(animator: Animator) {

                                    }
                                })
                                animator.start()
                            } else {
                                binding.showAllText.setText(R.string.open)
                                val animator = ObjectAnimator.ofFloat(
                                    binding.showAllIcon,
                                    "rotation",
                                    180f, 0f
                                )
                                animator.setDuration(300)
                                // The text drops to one line straight away, while the animation
                                // shrinks the height from lineHeight × (tag + 1) back to
                                // lineHeight as the icon turns from 180° to 0°.
                                binding.contactText.setLines(1)
                                animator.addUpdateListener { animator ->
                                    binding.contactText.height = (lineHeight + (((animator.animatedValue as Float) / 180f * lineHeight) * tag).toInt())
                                }

                                animator.addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationStart(animator: Animator) {

                                    }

                                    override fun onAnimationEnd(animator: Animator) {
                                        // Setting one line again at the end replaces the last
                                        // pixel height from the animation.
                                        binding.contactText.setLines(1)
                                    }

                                    override fun onAnimationCancel(animator: Animator) {

                                    }

                                    override fun onAnimationRepeat(animator: Animator) {

                                    }
                                })
                                animator.start()
                            }
                        }
                    }
                }
                else -> {}
            }
        }

        override fun onGlobalLayout() {
            // The listener is removed first so that it runs once per registration, after the view
            // has a width.
            binding.contactText.getViewTreeObserver().removeOnGlobalLayoutListener(this)
            val width = binding.contactText.getWidth()
            val contentLength = binding.contactText.getPaint()
                .measureText(binding.contactText.getText().toString())
            // The tag is an estimate of the number of lines: a 700 px text in a 300 px view gives
            // 700 / 300 + 1 = 3.33, which is truncated to 3, so expanding sets 4 lines.
            binding.contactText.setTag((contentLength / width + 1).toInt())
            // The toggle is shown only when the text is wider than one line of the view.
            if (contentLength > width) {
                binding.showAllLayout.setVisibility(View.VISIBLE)
            } else {
                binding.showAllLayout.setVisibility(View.GONE)
            }
        }
    }

    companion object {
        const val ITEM_VIEW_TYPE_PERSON: Int = 0
        const val ITEM_VIEW_TYPE_ORGANIZATION: Int = 1
    }


    /**
     * 区分数据是否有变化
     */
    class DiffCallback : DiffUtil.ItemCallback<Contact>() {
        /**
         * A row is identified by phId together with node type, so a person and an organization
         * with the same phId are separate rows.
         */
        override fun areItemsTheSame(oldItem: Contact, newItem: Contact): Boolean {
            return oldItem.phId == newItem.phId && oldItem.enumNodeType == newItem.enumNodeType
        }

        /**
         * Contents also compare the displayed texts, so a name or station change rebinds the row.
         */
        override fun areContentsTheSame(oldItem: Contact, newItem: Contact): Boolean {
            return oldItem.phId == newItem.phId && oldItem.enumNodeType == newItem.enumNodeType &&
                oldItem.name == newItem.name && oldItem.shortName == newItem.shortName &&
                oldItem.fullStationName == newItem.fullStationName
        }
    }
}
