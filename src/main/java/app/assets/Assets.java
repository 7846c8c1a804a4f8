/*
 * Registers the game's texture regions and tiles in one shared 1024 by 1024 texture library,
 * mapping each integer id to a ".tex" file name. defineRegions declares the plain and grid-split
 * regions, and onLoaded then adds tiles that point back at regions 0 and 10 from defineRegions.
 * The class is a singleton reached through three aliases of one instance.
 */
package app.assets;

import app.texture.TextureLibrary;

public final class Assets extends TextureLibrary {
	/**
	 * This must stay declared before the aliases below, because static fields are set in textual
	 * order and an alias placed above it would be read as null.
	 */
	public static final Assets INSTANCE = new Assets(1024, 1024);
	/** The same library under the names most callers use. */
	public static final Assets instance = INSTANCE;
	/**
	 * INSTANCE, instance and textures are one object, so regions are set up once whichever name a
	 * caller uses.
	 */
	public static final Assets textures = INSTANCE;

	/**
	 * The constructor is private, so the three static fields hold the only Assets object built
	 * here.
	 */
	private Assets(int width, int height) {
		super(width, height);
	}

	/**
	 * Each id is passed once across both kinds of calls, and the calls are not in numeric order
	 * (131 comes before 112), so an id is a key rather than a position. Ids 1 to 6 and 11 to 13
	 * are left free for onLoaded.
	 */
	@Override
	protected final void defineRegions() {
		addRegion(100, "ad_banner.tex");
		addRegion(0, "particle_sparks.tex");
		addRegion(106, "text_level_rank.tex");
		addRegion(107, "text_best_score.tex");
		addRegion(109, "coin_cost.tex");
		addRegion(110, "level_nail_bg.tex");
		addRegion(131, "text_game_list.tex");
		addRegion(112, "moregame_fade_top.tex");
		addRegion(113, "moregame_fade_bottom.tex");
		addRegion(129, "moregame_nail.tex");
		addRegion(114, "game_icon_bg.tex");
		addRegion(116, "text_coin_rank.tex");
		addRegion(117, "button_back.tex");
		addRegion(118, "text_no_more_coins.tex");
		addRegion(119, "my_coin_dialog_bg.tex");
		addRegion(120, "text_my_coins.tex");
		addRegion(121, "text_gain_coin_via.tex");
		addRegion(127, "button_close.tex");
		addRegion(133, "button_play.tex");
		addRegion(134, "button_coins.tex");
		addRegion(138, "button_rate.tex");
		addRegion(139, "button_share_icon.tex");
		addRegion(140, "button_more.tex");
		addRegion(10, "particle_bubbles.tex");
		addRegion(144, "text_level_paused.tex");
		addRegion(145, "text_level_passed.tex");
		addRegion(146, "title_level_failed.tex");
		addRegion(147, "button_quit.tex");
		addRegion(148, "button_retry.tex");
		addRegion(176, "button_leadboard.tex");
		addRegion(149, "text_score.tex");
		addRegion(150, "text_best_score_count.tex");
		addRegion(151, "button_continue.tex");
		addRegion(153, "button_resume.tex");
		addRegion(154, "button_restart.tex");
		addRegion(156, "text_nice.tex");
		addRegion(157, "text_perfect.tex");
		addRegion(158, "text_excellent.tex");
		addRegion(159, "text_magnificent.tex");
		addRegion(160, "text_greatshot.tex");
		addRegion(161, "text_ready.tex");
		addRegion(167, "text_level.tex");
		addRegion(175, "button_pause.tex");
		addRegion(177, "text_dlg_rank_no.tex");
		addRegion(178, "text_score_count.tex");
		addRegion(181, "text_init_paypal.tex");
		addRegion(184, "game_suggestion_bg.tex");
		addRegion(185, "game_suggestion_bt_free_download.tex");
		addRegion(186, "game_suggestion_bt_close.tex");
		addRegion(187, "game_rate_bg.tex");
		addRegion(188, "game_rate_bt_rate.tex");
		addRegion(189, "game_rate_bt_not_now.tex");
		addRegion(190, "bg_menu.tex");
		addRegion(192, "level_list_fade_up.tex");
		addRegion(193, "level_list_fade_bottom.tex");
		addRegion(194, "moregame_button_back.tex");
		addRegion(196, "level_progress.tex");
		addRegion(199, "light.tex");
		addRegion(200, "shoot_base.tex");
		addRegion(201, "level_loading_up.tex");
		addRegion(202, "level_loading_down.tex");
		addRegion(203, "text_level_loading.tex");
		addRegion(204, "text_level_loading_levelno.tex");
		addRegion(205, "shoot_base_line.tex");
		addRegion(206, "menu_title.tex");
		addRegion(207, "shoot_arrow.tex");
		addRegion(208, "item_red.tex");
		addRegion(209, "item_yellow.tex");
		addRegion(210, "item_green.tex");
		addRegion(211, "item_blue.tex");
		addRegion(212, "item_coin.tex");
		addRegion(213, "fragment_1.tex");
		addRegion(214, "fragment_2.tex");
		addRegion(215, "fragment_3.tex");
		addRegion(216, "fragment_4.tex");
		addRegion(217, "fragment_5.tex");
		addRegion(218, "fixed_points.tex");
		addRegion(219, "shoot_tray.tex");
		addRegion(220, "shoot_spring.tex");
		addRegion(221, "level_progress_mask.tex");
		addRegion(222, "level_progress_line.tex");
		addRegion(223, "button_help.tex");
		addRegion(224, "help_1.tex");
		addRegion(225, "help_2.tex");
		addRegion(226, "help_3.tex");
		addRegion(227, "help_4.tex");
		// For these the last two numbers form a grid whose cell count is their product: 16 by 1
		// gives the 16 cells that the fonts in Sounds index with their 16 characters.
		addTiledRegion(102, "font_gold_score.tex", 16, 1);
		addTiledRegion(103, "font_loading_score.tex", 16, 1);
		addTiledRegion(104, "font_green_score.tex", 16, 1);
		addTiledRegion(105, "level_status.tex", 3, 1);
		addTiledRegion(111, "coin.tex", 8, 1);
		addTiledRegion(108, "stars_big.tex", 2, 1);
		// Several buttons use a 1 by 2 grid, two cells stacked, unlike the single-row sheets
		// above.
		addTiledRegion(124, "button_ad_free.tex", 1, 2);
		addTiledRegion(125, "button_share_for_coin.tex", 1, 2);
		addTiledRegion(126, "button_rate_for_coin.tex", 1, 2);
		addTiledRegion(128, "running_clock.tex", 3, 1);
		addTiledRegion(130, "more_game_status.tex", 1, 3);
		addTiledRegion(136, "button_sound_icon.tex", 1, 2);
		addTiledRegion(137, "button_music_icon.tex", 1, 2);
		// bomb_effects is the only 3 by 3 sheet, giving nine cells.
		addTiledRegion(197, "bomb_effects.tex", 3, 3);
		addTiledRegion(20, "bomb_red.tex", 6, 1);
		addTiledRegion(24, "bomb_red_core.tex", 6, 1);
		addTiledRegion(21, "bomb_yellow.tex", 6, 1);
		addTiledRegion(25, "bomb_yellow_core.tex", 6, 1);
		// The green base is a single 1 by 1 cell, while the other bomb sheets here each have six
		// in a row.
		addTiledRegion(22, "bomb_green_base.tex", 1, 1);
		addTiledRegion(26, "bomb_green_core.tex", 6, 1);
		addTiledRegion(23, "bomb_blue.tex", 6, 1);
		addTiledRegion(27, "bomb_green_mini.tex", 6, 1);
	}

	@Override
	protected final void onLoaded() {
		// The first argument is base region 0 (particle_sparks), the second a new id from 1 to 6,
		// and the fourth counts up from 0 to 5, so each new id is the base plus the fourth
		// argument plus one.
		addTiles(0, 1, 0, 0, 1, 6);
		addTiles(0, 2, 0, 1, 1, 6);
		addTiles(0, 3, 0, 2, 1, 6);
		addTiles(0, 4, 0, 3, 1, 6);
		addTiles(0, 5, 0, 4, 1, 6);
		addTiles(0, 6, 0, 5, 1, 6);
		// The same pattern on region 10 (particle_bubbles): ids 11 to 13 pair with fourth
		// arguments 0 to 2.
		addTiles(10, 11, 0, 0, 1, 4);
		addTiles(10, 12, 0, 1, 1, 4);
		addTiles(10, 13, 0, 2, 1, 4);
	}
}
