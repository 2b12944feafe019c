/*
 * Shows the ten player rank titles in a scrolling list, with the score each one needs and its
 * reward. initialize finds template components, removes the row template from the list, clones one
 * row per rank through copyGradeInfo using the player's current grade, then lays the rows out. The
 * static getGrade maps a score to a rank through the ascending grade_con thresholds. The back key
 * or tap code 1 starts the out-animation, and logic_pointEvent, called from paint, then closes the
 * screen and pushes PersonInformation.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.ui.ScrollList;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

public class PersonGrade extends Screen {
	public static final int PLAYER_MAX_GRADE = 10;
	public static String uiName = "persongrade";
	public static String FormName = "PersonGrade";// 个人等级

	// 等级称号
	public static String[] word_grade = { "无", "学前班", "小学生", "初中生", "高中生",
			"大学生", "研究生", "博士", "教授", "副院士", "院士" };
	// 玩家达到等级所需得分
	public static int[] grade_con = { 0, 3, 5, 10, 15, 20, 25, 30, 40, 50, 60 };
	// 升级分阶奖励
	public static int[][] grade_reward = {
			{ 0, 0, 0, 0, 0, 3000 },// 1
			{ 0, 0, 0, 0, 5, 5000 },// 2
			{ 0, 0, 0, 0, 10, 8000 },// 3
			{ 0, 0, 0, 0, 15, 10000 },// 4
			{ 0, 0, 0, 0, 15, 15000 },// 5
			{ 0, 0, 0, 0, 20, 25000 },// 6
			{ 0, 0, 0, 0, 20, 30000 },// 7
			{ 0, 0, 0, 0, 50, 35000 },// 8
			{ 0, 0, 0, 0, 50, 45000 },// 9
			{ 0, 0, 0, 0, 100, 50000 },// 10
	};
	private Component label_grade;// 等级
	private Component label_grade_con;// 等级分阶
	private Component label_grade_con_nm;
	private Component label_grade_add;// 升级分阶奖励图标
	private Component label_grade_add_bg;// 升级分阶奖励图标背景
	private Component label_grade_add_nm;// 升级分阶奖励加几
	private Component label_grade_success;// 升级分阶成功
	private Component label_grade_info;// 升级分阶达标项

	private Component label_cha;// 乘号
	private Component label_list;
	private ScrollList label_listview;

	private MessageFormAni messageformani;

	private boolean couldPoint;
	private int pointCode = -1;

	/**
	 * Must not exceed grade_reward.length (10) or grade_con.length - 1 (10), because copyGradeInfo
	 * reads grade_reward[index] and grade_con[index + 1].
	 */
	private int RANK_LEN = 10;// 总级数

	public PersonGrade(Component cell) {
		super(cell);
	}

	/**
	 * Walks the ascending thresholds and stops at the first one above the score. Example: score 12
	 * passes 0, 3, 5 and 10, then stops at 15, giving 3. A negative score gives 0, and 60 or more
	 * gives 10.
	 */
	public static int getGrade(int score) {
		int _grade = 0;
		for (int i = 0; i < grade_con.length; i++) {
			if (grade_con[i] <= score) {
				_grade = i;
			} else {
				break;
			}
		}
		return _grade;
	}

	private void logic_pointEvent() {
		if (pointCode == -1 || !couldPoint || !messageformani.outAniOver()) {
			return;
		}
		switch (pointCode) {

		case 1:
			ScreenManager.closeById(id);
			ScreenManager.push(PersonInformation.FormName,
					PersonInformation.uiName);
			break;// 返回个人信息界面
		}
		pointCode = -1;
	}

	// 添加称号成就列表
	public void addInfo() {
		for (int i = 0; i < RANK_LEN; i++) {
			// Every row is built against the same current grade, which decides whether it shows as
			// earned, current or hidden.
			Component _line = copyGradeInfo(i, ScriptLib.myplayer.grade);
			label_listview.addDisplayable(_line);
		}
	}

	// 克隆包含升级条件和奖励
	public Component copyGradeInfo(int index, int grade) {

		// 已添加的奖励个数，用于确定各奖励框的位置
		int tempIter = 0;
		// 绘制‘称号’的标签信息
		Component label_grade_info_copy = Component
				.copyComp(label_grade_info);
		// Row index i stands for rank i + 1, so it counts as earned when grade > index. With grade
		// 3, rows 0 to 2 are earned, row 3 is the current one, and the rest hide their success
		// marker.
		if (grade - 1 >= index) {// 玩家等级超过称号，已有称号
			((AnimatedSprite) label_grade_info_copy.texture).setFrame((short) 2);
		} else {// 无称号
			((AnimatedSprite) label_grade_info_copy.texture).setFrame((short) 1);
		}
		Component label_grade_copy = Component.copyComp(label_grade);
		((AnimatedSprite) label_grade_copy.texture).setMode(
				(byte) 4, (short) index);
		label_grade_info_copy.addDisplayable(label_grade_copy);

		Component label_success_copy = Component.copyComp(label_grade_success);
		if (grade - 1 >= index) {// 玩家等级超过称号，已有称号
			((AnimatedSprite) label_success_copy.texture).setFrame((short) 4);
		} else if (grade == index) {// 玩家等级为称号等级
			((AnimatedSprite) label_success_copy.texture).setFrame((short) 5);
			// Only the current rank's marker is moved up by 18 pixels.
			label_success_copy.setPosition(label_success_copy.posX,
					label_success_copy.y - 18);
		} else {// 玩家等级小于称号等级
			label_success_copy.setValid(false);
		}
		label_grade_info_copy.addDisplayable(label_success_copy);

		// 绘制‘获得当前称号的条件’
		Component label_grade_con_copy = Component.copyComp(label_grade_con);
		// The number shown is grade_con[index + 1], the score for the rank this row stands for;
		// row 0 shows 3.
		Component label_grade_con_num_copy = Component
				.copyComp(label_grade_con_nm);
		label_grade_con_copy.addDisplayable(label_grade_con_num_copy);
		((TextTexture) label_grade_con_num_copy.texture)
				.setDisplayText(grade_con[(index + 1)] + "");
		label_grade_copy.addDisplayable(label_grade_con_copy);

		// 绘制‘当前称号的奖励’
		float posX = label_grade_add_bg.posX;
		// Zero entries get no box, so in this table only columns 4 and 5 can add a box, and row 0
		// gets just one.
		for (int j = 0; j < grade_reward[index].length; j++) {
			if (grade_reward[index][j] != 0) {
				int _reward = grade_reward[index][j];
				// 奖励的框背景
				Component label_grade_add_bg_copy = Component
						.copyComp(label_grade_add_bg);
				// 乘号
				Component label_cha_copy = Component.copyComp(label_cha);
				// 奖励内容
				Component label_grade_add_num_copy = Component
						.copyComp(label_grade_add_nm);
				((TextTexture) label_grade_add_num_copy.texture)
						.setDisplayText(_reward + "");
				// 奖励类型图标
				Component label_grade_add_copy = Component
						.copyComp(label_grade_add);
				// Column 4 uses icon frame 8 and every other column uses frame 9.
				if (j == 4) {
					((AnimatedSprite) label_grade_add_copy.texture)
							.setFrame((short) 8);
				} else {
					((AnimatedSprite) label_grade_add_copy.texture)
							.setFrame((short) 9);
				}

				label_cha_copy.addDisplayable(label_grade_add_num_copy);
				label_grade_add_bg_copy.addDisplayable(label_grade_add_copy);
				label_grade_add_bg_copy.addDisplayable(label_cha_copy);
				label_grade_copy.addDisplayable(label_grade_add_bg_copy);
				// Width is estimated at 20 pixels per digit plus the multiplication sign. For 5000
				// that is 80 plus the sign's width, and the sign goes at half the box width minus
				// half that total.
				int len = (_reward + "").length();
				// 根据数字长度对其中的组件位置做调整，使其居中显示
				float w_len = len * 20 + label_cha_copy.width;
				label_cha_copy
						.setPosition(label_grade_add_bg_copy.width / 2 - w_len
								/ 2, label_cha_copy.y);
				// 第一个奖励框保持原位，之后的奖励框依次右移，间距为20
				if (tempIter != 0) {
					// 确定各组添加框之间的间距
					label_grade_add_bg_copy.setPosition(posX
							+ (label_grade_add_bg_copy.width + 20) * tempIter,
							label_grade_add_bg_copy.y);
				}
				// Counts the boxes placed so far. The first keeps its template position, and box n
				// goes to posX + (width + 20) * n.
				tempIter++;
			}
		}
		return label_grade_info_copy;
	}

	public void init() {

	}

	public void initAni() {
		this.couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
	}

	public void initComp() {
		label_list = this.findByName("label_listview");
		label_listview = new ScrollList(label_list, 20);// ScrollList滚动控件是一个特殊的控件不属于系统控件;
		label_listview.setWidth(label_list.width);
		label_listview.setHeight(label_list.height);
		label_list.addDisplayable(label_listview);
		label_grade_info = this.findByName("label_grade_info");
		label_grade = this.findByName("label_grade");
		label_grade_con = this.findByName("label_grade_con");
		label_grade_con_nm = this.findByName("label_grade_con_nm");
		label_grade_con_nm.setTexture(new TextTexture(ScriptLib.setTextrueNum(
				"chakan_chengwei", 7, "center")));

		label_grade_add = this.findByName("label_grade_add1");
		label_grade_add_bg = this.findByName("label_grade_add1_bg");
		label_grade_add_nm = this.findByName("label_grade_add1_nm");// 奖励内容数字
		// 乘号
		label_cha = this.findByName("label_cha1");
		label_grade_add_nm.setTexture(new TextTexture(ScriptLib.setTextrueNum(
				"chakan_chengwei", 11, "left")));

		label_grade_success = this.findByName("label_grade_success");

		// The template row is removed before the clones are added, so only the per-rank copies are
		// listed.
		this.label_list.rmDisplayable(label_grade_info);
		addInfo();
		this.label_listview.layoutItems(3, false);

	}

	@Override
	protected void initialize() {
		// initAni sets couldPoint and the animation that pointEvent checks, so it has to run
		// before any tap is handled.
		this.initComp();
		this.initAni();
		this.init();
	}

	@Override
	public boolean keyDown(int k) {
		if (k == com.badlogic.gdx.Input.Keys.BACK) {
			pointEvent(1);
		}
		return false;
	}

	@Override
	public void paint(SpriteBatch g, float x, float y) {
		logic_pointEvent();
		super.paint(g, x, y);
	}

	public void pointEvent(int _pointCode) {
		// Taps are ignored while an action is pending or before the in-animation has finished.
		if (pointCode != -1 || !couldPoint || !messageformani.inAniOver()) {
			return;
		}
		pointCode = _pointCode;
		switch (pointCode) {
		case 1:
			pointCode = _pointCode;
			messageformani.outAni(0);
			break;
		default:
			// Unknown codes are dropped at once so they do not block later taps.
			pointCode = -1;
			break;
		}
	}

	/**
	 * Ignores all parameters; the list is built in initialize.
	 */
	@Override
	public void recvParams(Object... parms) {

	}
}
