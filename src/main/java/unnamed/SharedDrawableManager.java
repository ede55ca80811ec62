/*
 * Process-wide holder for a DrawableResourceManager that installs theme-based tint rules for a
 * fixed set of drawable resource ids. ensureInstance creates the singleton once, fetches the
 * manager and registers an anonymous TintHook. The hook maps each id to a theme color, tint list,
 * layer tint or blend mode, or declines with null or false. Instance methods forward to the
 * manager under this object's lock, and static methods forward to the manager's static helpers.
 * Reading the public instance field before getInstance or ensureInstance has run yields null.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class SharedDrawableManager {
    /**
     * Default blend mode for tints. applyDefaultTint swaps it for MULTIPLY on popup backgrounds,
     * and applyTint falls back to it when given null.
     */
    public static final PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    /**
     * Null until ensureInstance runs; both creators are static synchronized on the class, so at
     * most one instance is built.
     */
    public static SharedDrawableManager instance;
    public DrawableResourceManager drawableManager;

    /**
     * Creates the singleton on the first call and returns that same instance on every later call.
     */
    public static synchronized SharedDrawableManager getInstance() {
        if (instance == null) {
            ensureInstance();
        }
        return instance;
    }

    /**
     * Builds the instance, fetches the manager and installs the hook, in that order; once instance
     * is set, later calls change nothing.
     */
    public static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new SharedDrawableManager();
            instance.drawableManager = DrawableResourceManager.get();
            instance.drawableManager.setHooks(new DrawableResourceManager.TintHook() {
                // Id groups checked by linear scans in containsId. The first, third and fourth
                // groups feed applyDefaultTint; the second, fifth and sixth feed getTintListFor.
                public final int[] searchTintIds = new int[]{DrawableResIds.abc_textfield_search_default_mtrl_alpha, DrawableResIds.abc_textfield_default_mtrl_alpha, DrawableResIds.abc_ab_share_pack_mtrl_alpha};
                public final int[] menuIconIds = new int[]{DrawableResIds.abc_ic_commit_search_api_mtrl_alpha, DrawableResIds.abc_seekbar_tick_mark_material, DrawableResIds.abc_ic_menu_share_mtrl_alpha, DrawableResIds.abc_ic_menu_copy_mtrl_am_alpha, DrawableResIds.abc_ic_menu_cut_mtrl_alpha, DrawableResIds.abc_ic_menu_selectall_mtrl_alpha, DrawableResIds.abc_ic_menu_paste_mtrl_am_alpha};
                public final int[] textSelectIds = new int[]{DrawableResIds.abc_textfield_activated_mtrl_alpha, DrawableResIds.abc_textfield_search_activated_mtrl_alpha, DrawableResIds.abc_cab_background_top_mtrl_alpha, DrawableResIds.abc_text_cursor_material, DrawableResIds.abc_text_select_handle_left_mtrl_dark, DrawableResIds.abc_text_select_handle_middle_mtrl_dark, DrawableResIds.abc_text_select_handle_right_mtrl_dark, DrawableResIds.abc_text_select_handle_left_mtrl_light, DrawableResIds.abc_text_select_handle_middle_mtrl_light, DrawableResIds.abc_text_select_handle_right_mtrl_light};
                public final int[] popupBackgroundIds = new int[]{DrawableResIds.abc_popup_background_mtrl_mult, DrawableResIds.abc_cab_background_internal_bg, DrawableResIds.abc_menu_hardkey_panel_mtrl_mult};
                public final int[] tabIndicatorIds = new int[]{DrawableResIds.abc_tab_indicator_material, DrawableResIds.abc_textfield_search_material};
                public final int[] checkableIds = new int[]{DrawableResIds.abc_btn_check_material, DrawableResIds.abc_btn_radio_material, DrawableResIds.abc_btn_check_material_anim, DrawableResIds.abc_btn_radio_material_anim};

                // Builds a two-layer drawable only for abc_cab_background_top_material, with the
                // internal background beneath the top alpha layer, both fetched back through the
                // manager; any other id returns null.
                public Drawable createCabBackground(DrawableResourceManager drawableResourceManager, Context context, int resId) {
                    return resId == DrawableResIds.abc_cab_background_top_material ? new LayerDrawable(new Drawable[]{drawableResourceManager.getDrawable(context, DrawableResIds.abc_cab_background_internal_bg), drawableResourceManager.getDrawable(context, DrawableResIds.abc_cab_background_top_mtrl_alpha)}) : null;
                }

                // Picks a theme attribute from the resource id, sometimes together with a mode or
                // an alpha, and applies it as a color filter. Ids that match no branch return
                // false and leave the drawable untouched. The list divider gets alpha
                // Math.round(40.8f), which is 41 out of 255.
                public boolean applyDefaultTint(Context context, int resId, Drawable d) {
                    PorterDuff.Mode tintMode = SharedDrawableManager.tintMode;
                    boolean colorAttr;
                    int alpha = -1;
                    int color = 0;
                    if (containsId(this.searchTintIds, resId)) {
                        color = ThemeAttrs.colorControlNormal;
                        colorAttr = true;
                    } else if (containsId(this.textSelectIds, resId)) {
                        color = ThemeAttrs.colorControlActivated;
                        colorAttr = true;
                    } else if (containsId(this.popupBackgroundIds, resId)) {
                        color = 16842801;
                        tintMode = PorterDuff.Mode.MULTIPLY;
                        colorAttr = true;
                    } else if (resId == DrawableResIds.abc_list_divider_mtrl_alpha) {
                        color = 16842800;
                        colorAttr = true;
                        alpha = Math.round(40.8f);
                    } else {
                        if (resId == DrawableResIds.abc_dialog_material_background) {
                            color = 16842801;
                            colorAttr = true;
                        } else {
                            colorAttr = false;
                        }
                    }
                    if (colorAttr) {
                        // Mutating first keeps the color filter from reaching other drawables that
                        // share this one's constant state.
                        if (DrawableWrapperCheck.canSafelyMutateDrawable(d)) {
                            d = d.mutate();
                        }
                        // The chosen attribute, named or raw, is resolved to a color through
                        // ThemeColors with this context.
                        d.setColorFilter(SharedDrawableManager.createTintFilter(ThemeColors.getThemeAttrColor(context, color), tintMode));
                        // -1 means no alpha was chosen, so the drawable's alpha is left alone;
                        // only the divider branch sets one.
                        if (alpha != -1) {
                            d.setAlpha(alpha);
                        }
                        return true;
                    }
                    return false;
                }

                // Returns a tint list for known ids and null for every other id.
                public ColorStateList getTintListFor(Context context, int resId) {
                    if (resId == DrawableResIds.abc_edit_text_material) {
                        return ColorStateListLoader.getColorStateList(context, TintResIds.abc_tint_edittext);
                    }
                    if (resId == DrawableResIds.abc_switch_track_mtrl_alpha) {
                        return ColorStateListLoader.getColorStateList(context, TintResIds.abc_tint_switch_track);
                    }
                    if (resId == DrawableResIds.abc_switch_thumb_material) {
                        // ColorStateList uses the first state set that matches, so disabled
                        // precedes checked and the empty set comes last as the fallback. Example:
                        // a disabled, checked thumb gets the disabled color.
                        int[][] states = new int[3][];
                        int[] colors = new int[3];
                        ColorStateList switchThumbColor = ThemeColors.getThemeAttrColorStateList(context, ThemeAttrs.colorSwitchThumbNormal);
                        // A missing or stateless theme list has no disabled entry, so the disabled
                        // color is derived with getDisabledThemeAttrColor; a stateful list
                        // supplies its own disabled and default colors.
                        if (switchThumbColor == null || !switchThumbColor.isStateful()) {
                            states[0] = ThemeColors.DISABLED_STATE_SET;
                            colors[0] = ThemeColors.getDisabledThemeAttrColor(context, ThemeAttrs.colorSwitchThumbNormal);
                            states[1] = ThemeColors.CHECKED_STATE_SET;
                            colors[1] = ThemeColors.getThemeAttrColor(context, ThemeAttrs.colorControlActivated);
                            states[2] = ThemeColors.EMPTY_STATE_SET;
                            colors[2] = ThemeColors.getThemeAttrColor(context, ThemeAttrs.colorSwitchThumbNormal);
                        } else {
                            states[0] = ThemeColors.DISABLED_STATE_SET;
                            colors[0] = switchThumbColor.getColorForState(states[0], 0);
                            states[1] = ThemeColors.CHECKED_STATE_SET;
                            colors[1] = ThemeColors.getThemeAttrColor(context, ThemeAttrs.colorControlActivated);
                            states[2] = ThemeColors.EMPTY_STATE_SET;
                            colors[2] = switchThumbColor.getDefaultColor();
                        }
                        return new ColorStateList(states, colors);
                    } else if (resId == DrawableResIds.abc_btn_default_mtrl_shape) {
                        // For the default button shape, the idle color is the theme's
                        // colorButtonNormal, with pressed and focused overlays added by
                        // buildTintList.
                        return buildTintList(context, ThemeColors.getThemeAttrColor(context, ThemeAttrs.colorButtonNormal));
                    } else {
                        if (resId == DrawableResIds.abc_btn_borderless_material) {
                            // A base color of 0 gives the idle state color 0, so pressed and
                            // focused carry the highlight composited over it.
                            return buildTintList(context, 0);
                        }
                        if (resId == DrawableResIds.abc_btn_colored_material) {
                            return buildTintList(context, ThemeColors.getThemeAttrColor(context, ThemeAttrs.colorAccent));
                        }
                        if (resId == DrawableResIds.abc_spinner_mtrl_am_alpha || resId == DrawableResIds.abc_spinner_textfield_background_material) {
                            return ColorStateListLoader.getColorStateList(context, TintResIds.abc_tint_spinner);
                        }
                        if (containsId(this.menuIconIds, resId)) {
                            return ThemeColors.getThemeAttrColorStateList(context, ThemeAttrs.colorControlNormal);
                        }
                        if (containsId(this.tabIndicatorIds, resId)) {
                            return ColorStateListLoader.getColorStateList(context, TintResIds.abc_tint_default);
                        }
                        if (containsId(this.checkableIds, resId)) {
                            return ColorStateListLoader.getColorStateList(context, TintResIds.abc_tint_btn_checkable);
                        }
                        if (resId == DrawableResIds.abc_seekbar_thumb_material) {
                            return ColorStateListLoader.getColorStateList(context, TintResIds.abc_tint_seek_thumb);
                        }
                        return null;
                    }
                }

                // Tints the three sub-layers found by those layer ids; the cast assumes these
                // resource ids produce LayerDrawables. The seekbar track gets two layers in the
                // normal color and one activated. Rating bars get the first layer in the disabled
                // normal color and the other two activated. Other ids return false untouched.
                public boolean applyLayerTint(Context context, int resId, Drawable d) {
                    LayerDrawable ld;
                    if (resId == DrawableResIds.abc_seekbar_track_material) {
                        ld = (LayerDrawable) d;
                        applyTint(ld.findDrawableByLayerId(16908288), ThemeColors.getThemeAttrColor(context, ThemeAttrs.colorControlNormal), SharedDrawableManager.tintMode);
                        applyTint(ld.findDrawableByLayerId(16908303), ThemeColors.getThemeAttrColor(context, ThemeAttrs.colorControlNormal), SharedDrawableManager.tintMode);
                        applyTint(ld.findDrawableByLayerId(16908301), ThemeColors.getThemeAttrColor(context, ThemeAttrs.colorControlActivated), SharedDrawableManager.tintMode);
                        return true;
                    } else if (resId != DrawableResIds.abc_ratingbar_material && resId != DrawableResIds.abc_ratingbar_indicator_material && resId != DrawableResIds.abc_ratingbar_small_material) {
                        return false;
                    } else {
                        ld = (LayerDrawable) d;
                        applyTint(ld.findDrawableByLayerId(16908288), ThemeColors.getDisabledThemeAttrColor(context, ThemeAttrs.colorControlNormal), SharedDrawableManager.tintMode);
                        applyTint(ld.findDrawableByLayerId(16908303), ThemeColors.getThemeAttrColor(context, ThemeAttrs.colorControlActivated), SharedDrawableManager.tintMode);
                        applyTint(ld.findDrawableByLayerId(16908301), ThemeColors.getThemeAttrColor(context, ThemeAttrs.colorControlActivated), SharedDrawableManager.tintMode);
                        return true;
                    }
                }

                // MULTIPLY for the switch thumb; null for every other id.
                public PorterDuff.Mode getTintMode(int resId) {
                    return resId == DrawableResIds.abc_switch_thumb_material ? PorterDuff.Mode.MULTIPLY : null;
                }

                // Linear scan; an empty array yields false.
                public final boolean containsId(int[] array, int value) {
                    for (int id : array) {
                        if (id == value) {
                            return true;
                        }
                    }
                    return false;
                }

                // Four entries in match order: disabled uses the disabled colorButtonNormal,
                // pressed and focused both overlay colorControlHighlight onto the base, and the
                // empty set keeps the base.
                public final ColorStateList buildTintList(Context context, int baseColor) {
                    int[][] states = new int[4][];
                    int[] colors = new int[4];
                    int colorControlHighlightColor = ThemeColors.getThemeAttrColor(context, ThemeAttrs.colorControlHighlight);
                    int disabledColor = ThemeColors.getDisabledThemeAttrColor(context, ThemeAttrs.colorButtonNormal);
                    states[0] = ThemeColors.DISABLED_STATE_SET;
                    colors[0] = disabledColor;
                    states[1] = ThemeColors.PRESSED_STATE_SET;
                    colors[1] = ColorBlender.compositeColors(colorControlHighlightColor, baseColor);
                    states[2] = ThemeColors.FOCUSED_STATE_SET;
                    colors[2] = ColorBlender.compositeColors(colorControlHighlightColor, baseColor);
                    states[3] = ThemeColors.EMPTY_STATE_SET;
                    colors[3] = baseColor;
                    return new ColorStateList(states, colors);
                }

                // Same mutate-then-filter step as applyDefaultTint; a null mode falls back to
                // tintMode (SRC_IN).
                public final void applyTint(Drawable d, int color, PorterDuff.Mode mode) {
                    if (DrawableWrapperCheck.canSafelyMutateDrawable(d)) {
                        d = d.mutate();
                    }
                    d.setColorFilter(SharedDrawableManager.createTintFilter(color, mode != null ? mode : SharedDrawableManager.tintMode));
                }
            });
        }
    }

    /**
     * Instance methods forward to the manager while holding this object's lock, so calls made
     * through this class reach the manager one at a time.
     */
    public synchronized Drawable getDrawable(Context context, int resId) {
        return this.drawableManager.getDrawable(context, resId);
    }

    /**
     * failIfNotKnown is passed straight through to the manager.
     */
    public synchronized Drawable getDrawableWithCheck(Context context, int resId, boolean failIfNotKnown) {
        return this.drawableManager.getDrawable(context, resId, failIfNotKnown);
    }

    public synchronized void clearCacheFor(Context context) {
        this.drawableManager.clearCacheFor(context);
    }

    public synchronized ColorStateList getTintList(Context context, int resId) {
        return this.drawableManager.getTintList(context, resId);
    }

    /**
     * Static and unsynchronized, unlike the instance forwards.
     */
    public static void tintDrawable(Drawable drawable, TintSpec tint, int[] state) {
        DrawableResourceManager.tintDrawable(drawable, tint, state);
    }

    /**
     * Static synchronized, so it shares the class lock with getInstance and ensureInstance, not
     * the instance lock.
     */
    public static synchronized PorterDuffColorFilter createTintFilter(int color, PorterDuff.Mode tintMode) {
        return DrawableResourceManager.getPorterDuffColorFilter(color, tintMode);
    }
}
