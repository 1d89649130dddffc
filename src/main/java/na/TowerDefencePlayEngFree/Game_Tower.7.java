package na.TowerDefencePlayEngFree;

/**
 * Holds the shared state and layout offsets for the tower-build popup shown over a selected map
 * tile. Every field is static, so all callers share one popup.
 */
public class Game_Tower {
   public static int m_SelectState;
   public static int SELECT_X = 0;
   public static int SELECT_Y = 0;
   /**
    * Slot origins are offsets from the tile's top-left corner. Slots 0 to 2 form a row above the
    * tile at x -40, 0 and 40. Slots 3 and 4 form a row below it at x -40 and 0. All values pass
    * through Lib.ScaleSetToInteger.
    */
   public static int BUILD_TOWER_0_X = Lib.ScaleSetToInteger(-40);
   public static int BUILD_TOWER_0_Y = Lib.ScaleSetToInteger(-42);
   public static int BUILD_TOWER_1_X = Lib.ScaleSetToInteger(0);
   public static int BUILD_TOWER_1_Y = Lib.ScaleSetToInteger(-42);
   public static int BUILD_TOWER_2_X = Lib.ScaleSetToInteger(40);
   public static int BUILD_TOWER_2_Y = Lib.ScaleSetToInteger(-42);
   public static int BUILD_TOWER_3_X = Lib.ScaleSetToInteger(-40);
   public static int BUILD_TOWER_3_Y = Lib.ScaleSetToInteger(42);
   public static int BUILD_TOWER_4_X = Lib.ScaleSetToInteger(0);
   public static int BUILD_TOWER_4_Y = Lib.ScaleSetToInteger(42);
   public static int BUILD_TOWER_W = Lib.ScaleSetToInteger(40);
   public static int NO_SELECT_X = Lib.ScaleSetToInteger(3);
   public static int NO_SELECT_Y = Lib.ScaleSetToInteger(-2);
   public static int PRICE_FONT_X = Lib.ScaleSetToInteger(23);
   public static int PRICE_FONT_Y = Lib.ScaleSetToInteger(27);
   public static int SELECT_SPECIAL = Lib.ScaleSetToInteger(3);
   private static Pos m_SelectTilePos = new Pos();
   private static int m_TempSelectTower;
   private static int m_TowerSelectOffsetX;
   private static int m_TowerSelectOffsetY;
   /**
    * Counts the popup's grow-in frames. It stops changing once it reaches 5.
    */
   private static int m_TowerSelectAniFrame;

    /**
     * Draws the special-tower popup only while m_SelectState equals SELECT_SPECIAL. It also
     * advances the grow-in animation, so it is meant to run once per drawn frame.
     */
    void BuildSpecialTowerSelectDraw() {
        // The popup icons are scaled by this value. It rises 0, 0.2, 0.4, 0.6, 0.8 over the first
        // five calls and then stays at 1.0. The icons are therefore invisible on the first call.
        float angle = 1.0F;
        if(m_SelectState == SELECT_SPECIAL) {
            if(m_TowerSelectAniFrame < 5) {
                angle = (float)m_TowerSelectAniFrame * 0.2F;
                ++m_TowerSelectAniFrame;
            }

            // Special tower IDs run from 6 to 11, and subtracting 6 gives their index into the
            // special-tower image and animation tables. Any other ID skips the preview and the
            // range circle.
            if(m_TempSelectTower >= 6 && m_TempSelectTower <= 11) {
                Lib.GAniFrameDraw(Define.g_AniSpecialTower[m_TempSelectTower - 6], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + Define.TOWER_BOT_DISTANCE, 0, 0, 160, 1.0F, 0.0F, true);
                // The circle is drawn at 0.2 × Size. For example, an m_AtkRange[0] of 50 gives
                // Size 10 and a circle scale of 2.0.
                float Size = (float)((float)Define.g_TowerData[m_TempSelectTower].m_AtkRange[0] / 10.0F * 2.0F);
                Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_CIRCLE], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + Define.TILE_HEIGHT_SIZE / 2, -1, 0.2F * Size, 0.0F, true, 8);
            }

            // The selection frame is drawn before the slots, so slot icons appear on top of it.
            Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_SELECT], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + SELECT_X, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + SELECT_Y, -1, 1.0F, 0.0F, true);
            // A slot ID of 0 marks an empty slot and draws nothing. A nonzero ID is used with -6
            // as a special-tower image index, so it must be 6 or greater.
            if(Game_Main.g_SlotTowerID[0] != 0) {
                // The icon is centred by adding half of BUILD_TOWER_W to the slot origin. The
                // no-mark and price are placed from the slot origin itself. m_TowerSelectOffsetX
                // and m_TowerSelectOffsetY shift every part of the popup together.
                Lib.GImageDraw(Define.g_imgSpecialTower[Game_Main.g_SlotTowerID[0] - 6], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_0_X + BUILD_TOWER_W / 2 + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_0_Y + BUILD_TOWER_W / 2 + m_TowerSelectOffsetY, -1, 1.0F * angle, 0.0F, true, 8);
                NoSelectDraw(m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_0_X + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_0_Y + m_TowerSelectOffsetY, Define.g_TowerData[Game_Main.g_SlotTowerID[0]].m_BuildNeedGold);
                // The no-mark is drawn over a tower's icon only when SpecialTowerCheck rejects
                // that tower ID.
                if(!SpecialTowerCheck(Game_Main.g_SlotTowerID[0])) {
                    Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_NO], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_0_X + m_TowerSelectOffsetX + NO_SELECT_X, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_0_Y + m_TowerSelectOffsetY + NO_SELECT_Y, -1, 1.0F, 0.0F, true);
                }

                // The price is drawn last so it stays visible over the icon and the no-mark.
                Lib.DrawNumber(Define.g_AniFont, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_0_X + PRICE_FONT_X + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_0_Y + PRICE_FONT_Y + m_TowerSelectOffsetY, 3, Define.g_TowerData[Game_Main.g_SlotTowerID[0]].m_BuildNeedGold, 12, 4, 255, 1.0F, true);
            }

            if(Game_Main.g_SlotTowerID[1] != 0) {
                Lib.GImageDraw(Define.g_imgSpecialTower[Game_Main.g_SlotTowerID[1] - 6], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_1_X + BUILD_TOWER_W / 2 + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_1_Y + BUILD_TOWER_W / 2 + m_TowerSelectOffsetY, -1, 1.0F * angle, 0.0F, true, 8);
                NoSelectDraw(m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_1_X + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_1_Y + m_TowerSelectOffsetY, Define.g_TowerData[Game_Main.g_SlotTowerID[1]].m_BuildNeedGold);
                if(!SpecialTowerCheck(Game_Main.g_SlotTowerID[1])) {
                    Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_NO], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_1_X + m_TowerSelectOffsetX + NO_SELECT_X, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_1_Y + m_TowerSelectOffsetY + NO_SELECT_Y, -1, 1.0F, 0.0F, true);
                }

                Lib.DrawNumber(Define.g_AniFont, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_1_X + PRICE_FONT_X + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_1_Y + PRICE_FONT_Y + m_TowerSelectOffsetY, 3, Define.g_TowerData[Game_Main.g_SlotTowerID[1]].m_BuildNeedGold, 12, 4, 255, 1.0F, true);
            }

            if(Game_Main.g_SlotTowerID[2] != 0) {
                Lib.GImageDraw(Define.g_imgSpecialTower[Game_Main.g_SlotTowerID[2] - 6], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_2_X + BUILD_TOWER_W / 2 + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_2_Y + BUILD_TOWER_W / 2 + m_TowerSelectOffsetY, -1, 1.0F * angle, 0.0F, true, 8);
                NoSelectDraw(m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_2_X + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_2_Y + m_TowerSelectOffsetY, Define.g_TowerData[Game_Main.g_SlotTowerID[2]].m_BuildNeedGold);
                if(!SpecialTowerCheck(Game_Main.g_SlotTowerID[2])) {
                    Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_NO], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_2_X + m_TowerSelectOffsetX + NO_SELECT_X, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_2_Y + m_TowerSelectOffsetY + NO_SELECT_Y, -1, 1.0F, 0.0F, true);
                }

                Lib.DrawNumber(Define.g_AniFont, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_2_X + PRICE_FONT_X + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_2_Y + PRICE_FONT_Y + m_TowerSelectOffsetY, 3, Define.g_TowerData[Game_Main.g_SlotTowerID[2]].m_BuildNeedGold, 12, 4, 255, 1.0F, true);
            }

            if(Game_Main.g_SlotTowerID[3] != 0) {
                Lib.GImageDraw(Define.g_imgSpecialTower[Game_Main.g_SlotTowerID[3] - 6], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_3_X + BUILD_TOWER_W / 2 + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_3_Y + BUILD_TOWER_W / 2 + m_TowerSelectOffsetY, -1, 1.0F * angle, 0.0F, true, 8);
                NoSelectDraw(m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_3_X + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_3_Y + m_TowerSelectOffsetY, Define.g_TowerData[Game_Main.g_SlotTowerID[3]].m_BuildNeedGold);
                if(!SpecialTowerCheck(Game_Main.g_SlotTowerID[3])) {
                    Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_NO], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_3_X + m_TowerSelectOffsetX + NO_SELECT_X, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_3_Y + m_TowerSelectOffsetY + NO_SELECT_Y, -1, 1.0F, 0.0F, true);
                }

                Lib.DrawNumber(Define.g_AniFont, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_3_X + PRICE_FONT_X + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_3_Y + PRICE_FONT_Y + m_TowerSelectOffsetY, 3, Define.g_TowerData[Game_Main.g_SlotTowerID[3]].m_BuildNeedGold, 12, 4, 255, 1.0F, true);
            }

            if(Game_Main.g_SlotTowerID[4] != 0) {
                Lib.GImageDraw(Define.g_imgSpecialTower[Game_Main.g_SlotTowerID[4] - 6], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_4_X + BUILD_TOWER_W / 2 + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_4_Y + BUILD_TOWER_W / 2 + m_TowerSelectOffsetY, -1, 1.0F * angle, 0.0F, true, 8);
                NoSelectDraw(m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_4_X + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_4_Y + m_TowerSelectOffsetY, Define.g_TowerData[Game_Main.g_SlotTowerID[4]].m_BuildNeedGold);
                if(!SpecialTowerCheck(Game_Main.g_SlotTowerID[4])) {
                    Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_NO], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_4_X + m_TowerSelectOffsetX + NO_SELECT_X, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_4_Y + m_TowerSelectOffsetY + NO_SELECT_Y, -1, 1.0F, 0.0F, true);
                }

                Lib.DrawNumber(Define.g_AniFont, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_4_X + PRICE_FONT_X + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_4_Y + PRICE_FONT_Y + m_TowerSelectOffsetY, 3, Define.g_TowerData[Game_Main.g_SlotTowerID[4]].m_BuildNeedGold, 12, 4, 255, 1.0F, true);
            }
        }

    }

}
