/*
 * Turns an AutoCompleteTextView into a non-editable picker: touches open the popup instead of
 * typing, and a RotateDrawable at the end position is tinted and rotated as the list opens and
 * closes. activeState gates showDropDown and dismissDropDown so repeated or re-entrant calls do
 * nothing. The dismiss listener clears focus, turns the arrow back and resets the hint colour.
 * enableImeNextOption optionally chains focus to another view and opens the list whenever the
 * field gains focus, while measure and layout keep the popup overlaying the field.
 */
package org.solvarex.cash.v2.ui.base.adapter

import android.content.Context
import android.graphics.drawable.RotateDrawable
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.content.ContextCompat

import org.solvarex.cash.v2.R

class Dropdown(context: Context, attributeSet: AttributeSet) : AppCompatAutoCompleteTextView(context, attributeSet) {

    /**
     * Index 2 of the relative compound drawables is the end drawable; mutate keeps tint and level
     * changes from reaching other users of the same drawable, and a non-null end drawable that is
     * not a RotateDrawable makes the cast throw.
     */
    private val currentArrow = getCompoundDrawablesRelative()
        .getOrNull(2)
        ?.mutate() as RotateDrawable?

    private val duration: Long = resources.getInteger(R.integer.dropdown_animation_duration).toLong()
    private var nextFocusView: View? = null
    private var activeState = false
    private var coverArrow = false

    var onItemDropdownClickListener: AdapterView.OnItemClickListener? = null

    init {
        initDropdownListeners()
        context.obtainStyledAttributes(attributeSet, R.styleable.Dropdown, 0, 0).run {
            // When true the popup width is left unchanged.
            coverArrow = getBoolean(R.styleable.Dropdown_coverArrow, false)
            recycle()
        }
    }

    fun enableImeNextOption(nextFocusView: View?) {
        this.nextFocusView = nextFocusView
        imeOptions = EditorInfo.IME_NULL
        // Replaces the click listener set in initDropdownListeners, still forwarding to
        // onItemDropdownClickListener but then moving focus on.
        setOnItemClickListener { parent, view, position, id ->
            onItemDropdownClickListener?.onItemClick(parent, view, position, id)
            nextFocusView?.requestFocus()
        }
        onFocusChangeListener = OnFocusChangeListener { _: View, hasFocus: Boolean ->
            if (hasFocus) {
                showDropDown()
                updateArrow(isActive = true)
            } else {
                dismissDropDown()
            }
        }
    }

    override fun showDropDown() {
        if (activeState) return

        // Setting the flag before requestFocus matters: gaining focus can run the focus listener,
        // which calls showDropDown again and now returns early.
        activeState = true
        highlightBackground()
        requestFocus()
        context.updateKeyboardState(true, this)
        super.showDropDown()
    }

    override fun dismissDropDown() {
        if (!activeState) return

        activeState = false
        // Shows the soft keyboard for the next view only when one is set and enabled; a null view
        // counts as false through orFalse.
        if (nextFocusView?.isEnabled.orFalse()) {
            context.updateKeyboardState(false, nextFocusView)
        }
        super.dismissDropDown()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Shifting up by the field's own height makes the popup, which anchors below the view,
        // start at the field's top and cover it.
        setDropDownVerticalOffset(-measuredHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        highlightBackground()
        setDropDownVerticalOffset(top - bottom)
        if (!coverArrow) {
            // Trims one arrow width from each side, e.g. a 400 px field with a 24 px arrow gives a
            // 352 px popup; with no arrow or unset bounds the popup keeps the full field width.
            setDropDownWidth((right - left) - 2 * (currentArrow?.bounds?.width() ?: 0))
        }
    }

    private fun highlightBackground() {
        setHintTextColor(
            ContextCompat.getColor(
                context, when {
                    !isFocused -> R.color.grey_dark
                    isActivated -> R.color.color_expense
                    else -> R.color.colorPrimary
                }
            )
        )
    }

    private fun initDropdownListeners() {
        setSingleLine(true)
        keyListener = null
        setOnTouchListener { _: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                showDropDown()
                updateArrow(isActive = true)
                return@setOnTouchListener true
            }
            false
        }

        setOnDismissListener {
            clearFocus()
            updateArrow(isActive = false)
            highlightBackground()
        }

        setOnItemClickListener { parent, view, position, id ->
            onItemDropdownClickListener?.onItemClick(parent, view, position, id)
        }
    }

    private fun updateArrow(isActive: Boolean) {
        val (colorFrom, colorTo, levelFrom, levelTo) = when (isActive) {
            // RotateDrawable maps level 0–10000 across its rotation range, so opening turns
            // through the first half and closing through the second; with a 0–360 range that is
            // 0→180 then 180→360, ending where it started.
            true -> arrayOf(R.color.grey_light, R.color.colorPrimary, 0, 5000)
            else -> arrayOf(R.color.colorPrimary, R.color.grey_light, 5000, 10_000)
        }

        startAnimation(colorFrom, colorTo, levelFrom, levelTo)
    }

    private fun startAnimation(colorFrom: Int, colorTo: Int, levelFrom: Int, levelTo: Int) {
        val colorAnimation = ValueAnimator.ofObject(
            ArgbEvaluator(),
            ContextCompat.getColor(context, colorFrom),
            ContextCompat.getColor(context, colorTo)
        )

        colorAnimation.duration = duration
        colorAnimation.addUpdateListener { animator: ValueAnimator ->
            currentArrow?.setTint(animator.animatedValue as Int)
        }

        val drawableAnimator = ValueAnimator.ofInt(levelFrom, levelTo).apply {
            addUpdateListener { animation: ValueAnimator ->
                currentArrow?.level = animation.animatedValue as Int
            }
        }

        AnimatorSet().apply {
            playTogether(colorAnimation, drawableAnimator)
            start()
        }
    }
}
