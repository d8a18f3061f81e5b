/*
 * Singleton image store whose load and unload pairs are called by the screens, loading on
 * construction and nulling on dispose. Each loader picks the low- or high-res folder from
 * ScreenConfig.usesPointer and isSmallScreen. ImageLoader gives scaled, cached images, while
 * Image.createImage gives unscaled, uncached ones. Images loaded through ImageLoader stay in its
 * static cache after an unload, so a later load returns the same object.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class Assets
{

        /**
         * Loaded by the constructor and cleared by unloadIcon when the splash screen is disposed.
         */
        public Image icon;
	public Image background;
        public Image aboutBackground;
	public Image guideBackground;
	public Image menuBackground;
	public Image pauseBackground;
        public Image failedImage;
	public Image completedImage;
        public Image bulletImage;
        public Image levelPacksImage;
	public Image levelSelectImage;
	public Image levelLockedImage;
	public Image spare;
	public Image bigFont;
	public Image redSprite;
	public Image blueSprite;
	public Image greenSprite;
	public Image yellowSprite;
        public Image reserveImage;
        public Image reserveImage2;
        public boolean ready=true;
        
        private static Assets instance = null;
        public Image selectIcon;
        public Image bar;

        /**
         * Appended to "/images" to form resource paths, e.g. "/images/low/bar.png".
         */
        public String lowResFolder="/low";
        public String highResFolder="/high";

	/**
	 * Reached only through getInstance. Only key-driven devices get selectIcon and bar, so on
	 * pointer devices both stay null and only the non-pointer drawing paths use them.
	 */
	private Assets()
	{
                icon=ImageLoader.loadImage("/images"+highResFolder+"/icon.png");
		if (!ScreenConfig.usesPointer)
		{			
			try
			{
				// On larger screens the icon is created at native size; small screens go through
				// ImageLoader, so it is scaled and cached.
				if (!ScreenConfig.isSmallScreen)
					selectIcon = Image.createImage("/images"+lowResFolder+"/selectIcon.png");
				else
					selectIcon = ImageLoader.loadImage("/images"+lowResFolder+"/selectIcon.png");
                                bar = Image.createImage("/images"+lowResFolder+"/bar.png");
			}
			catch (IOException ex)
			{
				ex.printStackTrace();
			}
		}
	}
        /**
         * Has no body, so the splash screen's call loads nothing beyond what the constructor did.
         */
        public void preload(){

        }
        public void unloadIcon(){
            icon=null;
        }
        public void loadMenuBackground(){
            // Pointer or small-screen devices get the high-res JPEG through the scaling loader;
            // other devices get the low-res PNG at native size.
            if(ScreenConfig.usesPointer || ScreenConfig.isSmallScreen)
                menuBackground=ImageLoader.loadImage("/images"+highResFolder+"/imgBGMenu.jpg");
            else
                try
                {
                    menuBackground = Image.createImage("/images"+lowResFolder+"/imgBGMenu.png");
                }
                catch (IOException ex)
                {
                    ex.printStackTrace();
                }
        }
        /**
         * Also nulls the two reserve images, which no loader in this class assigns.
         */
        public void unloadMenuBackground(){
            menuBackground=null;
            reserveImage=null;
            reserveImage2=null;
        }
	public void loadLevelPack()
        {
            try
            {
                // bigFont is created fresh and unscaled by several loaders, and by each unload
                // that nulls it, so it holds whatever the last loading screen created.
                bigFont = Image.createImage("/images"+highResFolder+"/bigfont.png");
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
            }
            if(ScreenConfig.usesPointer || ScreenConfig.isSmallScreen)
                levelPacksImage = ImageLoader.loadImage("/images"+highResFolder+"/imgLevelPacks.png");
            else
            {
                try
                {
                    levelPacksImage = Image.createImage("/images"+lowResFolder+"/imgLevelPacks.png");
                }
                catch(IOException ex)
                {
                    ex.printStackTrace();
                }
            }
        }
        public void unloadLevelPack(){
           bigFont=null;
           levelPacksImage=null;
        }
        public void loadAboutAssets(){
            // Pointer devices get a background but no font; key devices get only the font, so
            // aboutBackground stays null there.
            if(ScreenConfig.usesPointer){
                 aboutBackground=ImageLoader.loadImage("/images"+highResFolder+"/imgBgAbout.jpg");
            }else{
                try
                    {
                        bigFont = Image.createImage("/images"+highResFolder+"/bigfont.png");
                    }
                    catch (IOException ex)
                    {
                        ex.printStackTrace();
                    }
            }
        }
        public void unloadAbout(){
            aboutBackground=null;
            bigFont=null;
        }
	public void loadGuideAssets()
        {
            // Large key-driven screens take a low-res, unscaled background plus the font. Other
            // devices take the scaled high-res background, and of those only small screens also
            // get the font.
            if(!ScreenConfig.usesPointer && !ScreenConfig.isSmallScreen){
                try
		{
			guideBackground = Image.createImage("/images"+lowResFolder+"/imgBgGuide.png");
                        bigFont = Image.createImage("/images"+highResFolder+"/bigfont.png");
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
            }else{
                guideBackground = ImageLoader.loadImage("/images"+highResFolder+"/imgBgGuide.png");                 
                 if(ScreenConfig.isSmallScreen){
                    try{
                        bigFont = Image.createImage("/images"+highResFolder+"/bigfont.png");
                    }catch (IOException ex){
                       ex.printStackTrace();
                    }     
                 }
            }
        }
        public void unloadGuide(){
                guideBackground=null;
                bigFont=null;
        }
	public void loadLevelSelectAssets()
        {
            // Large key-driven screens mix loaders: the select image is created unscaled, the
            // locked image goes through ImageLoader, and the font is loaded. Every other device
            // loads both images scaled from high-res and does not load bigFont.
            if (!ScreenConfig.usesPointer && !ScreenConfig.isSmallScreen)
		{
                    try
                    {
                        levelSelectImage = Image.createImage("/images"+lowResFolder+"/imgLevelSelect.png");
                    }
                    catch(IOException ex)
                    {
                        ex.printStackTrace();
                    }
			levelLockedImage = ImageLoader.loadImage("/images"+lowResFolder+"/imgLevelLocked.png");
                    try
                    {
                        bigFont = Image.createImage("/images"+highResFolder+"/bigfont.png");
                    }
                    catch (IOException ex)
                    {
                        ex.printStackTrace();
                    }
		}
                else
                {
                    levelSelectImage = ImageLoader.loadImage("/images"+highResFolder+"/imgLevelSelect.png");
                    levelLockedImage= ImageLoader.loadImage("/images"+highResFolder+"/imgLevelLocked.png");
                }
        }
	public void unloadLevelSelect(){
                levelSelectImage=null;
                levelLockedImage=null;
        }

	public void loadGameAssets()
        {
            try
            {
                bigFont = Image.createImage("/images"+highResFolder+"/bigfont.png");
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
            }
            // Only large pointer screens load a background and the high-res sprites. All others
            // use low-res sprites, and background stays null for them.
            if (ScreenConfig.usesPointer && !ScreenConfig.isSmallScreen)
            {
                bulletImage = ImageLoader.loadImage("/images"+highResFolder+"/Bullet.png");
                background = ImageLoader.loadImage("/images"+highResFolder+"/BG.png");
		redSprite = ImageLoader.loadImage("/images"+highResFolder+"/imgSprRed.png");
                blueSprite = ImageLoader.loadImage("/images"+highResFolder+"/imgSprBlue.png");
                yellowSprite = ImageLoader.loadImage("/images"+highResFolder+"/imgSprYellow.png");
                greenSprite = ImageLoader.loadImage("/images"+highResFolder+"/imgSprGreen.png");
            }
            else
            {
				bulletImage = ImageLoader.loadImage("/images"+lowResFolder+"/Bullet.png");
				redSprite = ImageLoader.loadImage("/images"+lowResFolder+"/imgSprRed.png");
				blueSprite = ImageLoader.loadImage("/images"+lowResFolder+"/imgSprBlue.png");
				yellowSprite = ImageLoader.loadImage("/images"+lowResFolder+"/imgSprYellow.png");
				greenSprite = ImageLoader.loadImage("/images"+lowResFolder+"/imgSprGreen.png");
            }
        }

        /**
         * Nulls every field that loadGameAssets can set.
         */
        public void unloadGame(){
                bigFont=null;
                background=null;
                redSprite=null;
                blueSprite=null;
                yellowSprite=null;
                greenSprite=null;
                bulletImage=null;
        }
		public void loadPauseAssets(){
		    // The folder depends only on usesPointer; screen size is ignored.
		    if (!ScreenConfig.usesPointer)
				pauseBackground = ImageLoader.loadImage("/images"+lowResFolder+"/imgBgPause.png");
            else
                pauseBackground = ImageLoader.loadImage("/images"+highResFolder+"/imgBgPause.png");
		}
        public void unloadPause(){
			pauseBackground=null;
		}
		public void loadCompletedAssets(){
			if (!ScreenConfig.usesPointer)
				completedImage = ImageLoader.loadImage("/images"+lowResFolder+"/imgLvlCompleted.png");
			else
				completedImage = ImageLoader.loadImage("/images"+highResFolder+"/imgLvlCompleted.png");
		}
        public void unloadCompleted(){
			completedImage=null;
		}

        public void loadFailedAssets(){
                if (!ScreenConfig.usesPointer)
                    failedImage = ImageLoader.loadImage("/images"+lowResFolder+"/imgLvlFailed.png");
                else
                    failedImage = ImageLoader.loadImage("/images"+highResFolder+"/imgLvlFailed.png");
         }
         public void unloadFailed(){
                failedImage=null;
         };

	/**
	 * Creates the shared instance on the first call, which is when the constructor's icon and
	 * select-icon loads run.
	 */
	public static Assets getInstance()
	{
		if (instance == null)
		{
			instance = new Assets();
		}
		return instance;
	}
}
