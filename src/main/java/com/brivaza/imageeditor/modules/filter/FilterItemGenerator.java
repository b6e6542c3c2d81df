/*
 * Builds the catalogue of image filters as enum constants and resolves a numeric index to a filter
 * that transforms a Bitmap. Each constant wraps a Filter. A constant given only a name becomes an
 * EditorFilter (type 0), and one given a GPUImageFilter becomes a GpuFilter (type 1). Blend
 * filters and the lookup filter are built through createFilter, which loads a drawable as their
 * second input. Indices come from a static counter that each constructor bumps once, so a
 * constant's index equals its ordinal and getFilter(int) can find it by position. All filters are
 * created once, when the enum class is first initialized.
 */
package com.brivaza.imageeditor.modules.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseApplication;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCGAColorspaceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageChromaKeyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLaplacianFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNonMaximumSuppressionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSolarizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSourceOverBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWeakPixelInclusionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageZoomBlurFilter;

/**
 * 工厂模式
 * 生成filter item
 */
public class FilterItemGenerator {
    /**
     * Ignores context and returns values(), which is a new array on each call in declaration
     * order. The constants inside are shared singletons, so their isSelected flags are seen by
     * every caller.
     */
    public static FilterEnum[] generate(Context context){
        return FilterEnum.values();
    }


    /**
     * 枚举
     */
    public enum FilterEnum implements Filter{

        /**
         * Declaration order fixes each index: ORIGIN gets 0, SOFT 1, and so on up to TONECURVE at
         * 82. Reordering or inserting constants therefore renumbers every later filter, including
         * any index already stored in a FilterTable row.
         */
        ORIGIN("原始"),
        SOFT("软化"),
        BLACK("黑白"),
        CLASSI("经典"),
        GORGEO("华丽"),
        RETRO("复古"),
        GRACE("优雅"),
        FILM("电影"),
        MEMORY("回忆"),
        YOGURT("优格"),
        FLEETI("流年"),
        SHINE("发光"),
        MOSAIC("马赛克"),
        /**
         * MANHUA and SKETCHFILTER each hold their own GPUImageSketchFilter instance, at indices 13
         * and 37.
         */
        MANHUA("漫画",new GPUImageSketchFilter()),
        RGB("RGB",new GPUImageRGBFilter(1f,1f,1f)),
        CONTRAST("对比",new GPUImageContrastFilter(2.0f)),
        BRIGHTNESS("亮度",new GPUImageBrightnessFilter(1.5f)),
        LEVELS("等级",new GPUImageLevelsFilter()),
        EXPOSURE("接触",new GPUImageExposureFilter(0.0f)),
        HUE("色调",new GPUImageHueFilter(90.0f)),
        WHITEBALANCE("白平衡",new GPUImageWhiteBalanceFilter(5000.0f,0.0f)),
        MONOCHROME("单色",new GPUImageMonochromeFilter(1.0f,new float[]{0.6f,0.45f,0.3f,1.0f})),
        FALSECOLOR("假色",new GPUImageFalseColorFilter()),
        SHARPEN("锐化",new GPUImageSharpenFilter()),
        GAMMA("伽玛",new GPUImageGammaFilter(2.0f)),
        HAZE("阴霾",new GPUImageHazeFilter()),
        SEPIATONE("棕褐色调",new GPUImageSepiaToneFilter()),
        COLORINVERSION("色彩反转",new GPUImageColorInvertFilter()),
        SOLARIZE("日晒",new GPUImageSolarizeFilter()),
        VIBRANCE("充满活力",new GPUImageVibranceFilter()),
        /**
         * Shares its display name with BRIGHTNESS, so filter names are not unique and a filter
         * must be found by index rather than by name.
         */
        LUMINANCE("亮度",new GPUImageLuminanceFilter()),
        LUMINANCETHRESHOLD("亮度阈值",new GPUImageLuminanceThresholdFilter(0.5f)),
        PIXELLATE("像素化",new GPUImagePixelationFilter()),
        HALFTONE("半色调",new GPUImageHalftoneFilter()),
        CROSSHATCH("交叉影线",new GPUImageCrosshatchFilter()),
        SOBELEDGEDETECTION("Sobel边缘检测",new GPUImageSobelEdgeDetectionFilter()),
        /**
         * Uses the name-only constructor, so it is an EditorFilter of type 0, and its index 36 is
         * the value EditorFilter passes to PhotoProcessing.
         */
        THRESHOLDSOBELEDGEDETECTION("阈值Sobel边缘检测"),
        SKETCHFILTER("草图过滤器",new GPUImageSketchFilter()),
        TOONFILTER("香椿过滤器",new GPUImageToonFilter()),
        SMOOTHTOONFILTER("SmoothToon滤镜",new GPUImageSmoothToonFilter()),
        CGACOLORSPACEFILTER("CGA色彩空间滤镜",new GPUImageCGAColorspaceFilter()),
        POSTERIZE("海报化",new GPUImagePosterizeFilter()),
        CONVOLUTION3X3("卷积3x3",new GPUImage3x3ConvolutionFilter()),
        EMBOSSFILTER("浮雕过滤器",new GPUImageEmbossFilter()),
        LAPLACIAN("拉普拉斯式",new GPUImageLaplacianFilter()),
        KUWAHARAFILTER("桑原过滤器",new GPUImageKuwaharaFilter()),
        /**
         * Vignette centred at (0.5, 0.5) in black, with start and end distances of 0.3 and 0.75.
         */
        VIGNETTE("小插图",new GPUImageVignetteFilter(new PointF(0.5f,0.5f),new float[]{0.0f,0.0f,0.0f},0.3f,0.75f)),
        GAUSSIANBLUR("高斯模糊",new GPUImageGaussianBlurFilter()),
        BOXBLUR("方块模糊",new GPUImageBoxBlurFilter()),
        BILATERALBLUR("双边模糊",new GPUImageBilateralBlurFilter()),
        ZOOMBLUR("变焦模糊",new GPUImageZoomBlurFilter()),
        BULGEDISTORTION("凸起变形",new GPUImageBulgeDistortionFilter()),
        SPHEREREFRACTION("球面折射",new GPUImageSphereRefractionFilter()),
        /**
         * Each createFilter call decodes its own copy of the drawable, so class initialization
         * decodes it 25 times: once for each of the 24 blend constants and once for LOOKUP.
         */
        DISSOLVEBLEND("溶解混合", createFilter(GPUImageDissolveBlendFilter.class)),
        CHROMAKEYBLEND("色度键混合",createFilter(GPUImageChromaKeyBlendFilter.class)),
        ADDBLEND("添加混合",createFilter(GPUImageAddBlendFilter.class)),
        DIVIDEBLEND("分割混合",createFilter(GPUImageDivideBlendFilter.class)),
        MULTIPLYBLEND("乘法混合",createFilter(GPUImageMultiplyBlendFilter.class)),
        OVERLAYBLEND("叠加混合",createFilter(GPUImageOverlayBlendFilter.class)),
        LIGHTENBLEND("减轻混合感",createFilter(GPUImageLightenBlendFilter.class)),
        DARKENBLEND("调暗混合",createFilter(GPUImageDarkenBlendFilter.class)),
        COLORBURNBLEND("混色烧录",createFilter(GPUImageColorBurnBlendFilter.class)),
        COLORDODGEBLEND("道奇混合色",createFilter(GPUImageColorDodgeBlendFilter.class)),
        LINEARBURNBLEND("线性燃烧混合",createFilter(GPUImageLinearBurnBlendFilter.class)),
        SCREENBLEND("屏幕融合",createFilter(GPUImageScreenBlendFilter.class)),
        DIFFERENCEBLEND("差异融合",createFilter(GPUImageDifferenceBlendFilter.class)),
        SUBTRACTBLEND("减去混合",createFilter(GPUImageSubtractBlendFilter.class)),
        EXCLUSIONBLEND("排除混合",createFilter(GPUImageExclusionBlendFilter.class)),
        HARDLIGHTBLEND("硬光混合",createFilter(GPUImageHardLightBlendFilter.class)),
        SOFTLIGHTBLEND("柔光混合",createFilter(GPUImageSoftLightBlendFilter.class)),
        COLORBLEND("色彩融合", createFilter(GPUImageColorBlendFilter.class)),
        HUEBLEND("色相混合",createFilter(GPUImageHueBlendFilter.class)),
        SATURATIONBLEND("饱和混合",createFilter(GPUImageSaturationBlendFilter.class)),
        LUMINOSITYBLEND("亮度混合",createFilter(GPUImageLuminosityBlendFilter.class)),
        NORMALBLEND("普通混合",createFilter(GPUImageNormalBlendFilter.class)),
        SOURCEOVERBLEND("混合源",createFilter(GPUImageSourceOverBlendFilter.class)),
        ALPHABLEND("阿尔法混合",createFilter(GPUImageAlphaBlendFilter.class)),
        NONMAXIMUMSUPPRESSION("非最大抑制",new GPUImageNonMaximumSuppressionFilter()),
        OPACITY("不透明度",new GPUImageOpacityFilter(1.0f)),
        WEAKPIXELINCLUSIONFILTER("弱像素包含滤镜",new GPUImageWeakPixelInclusionFilter()),
        DIRECTIONALSOBELEDGEDETECTION("定向Sobel边缘检测",new GPUImageDirectionalSobelEdgeDetectionFilter()),
        LOOKUP("抬头", createFilter(GPUImageLookupFilter.class)),
        TONECURVE("色调曲线",new GPUImageToneCurveFilter());

        /**
         * Set once in a constructor and never reassigned; every Filter method of the constant
         * delegates to it.
         */
        Filter mFilter;
        /**
         * A public mutable flag on an enum singleton, so setting it for one list is seen by every
         * holder of the same constant; nothing here resets it.
         */
        public boolean  isSelected;
        /**
         * Enum constants are constructed before the class's other static initializers run.
         * genIndex therefore counts up from the field's default 0 while the constants are built.
         * This = 0 initializer runs afterwards, leaving index at 0 once the class is ready.
         */
        static int index = 0;

        /**
         * Post-increment returns the current value and then bumps it, so the first constructor
         * call yields 0. The call goes through a method because an enum constructor may not refer
         * to a non-constant static field directly.
         */
        private static int genIndex(){
            return index++;
        }

        public Filter getFilter() {
            return mFilter;
        }

        /**
         * Instantiates a two-input filter by reflection and gives it the ic_photo drawable as its
         * second image. Needs a public no-argument constructor on clazz, and
         * BaseApplication.applicationContext must already be set, since this runs during enum
         * class initialization.
         */
        public static GPUImageFilter createFilter(Class<? extends GPUImageTwoInputFilter> clazz) {
            try {
                GPUImageTwoInputFilter instance = clazz.newInstance();
                Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.applicationContext.getResources(), R.drawable.ic_photo);
                instance.setBitmap(bitmap);
                return instance;
            } catch (Exception e) {
                e.printStackTrace();
                return new GPUImageFilter();
            }
        }

        /**
         * GPU-backed constant: the given filter object is kept for the enum's lifetime and reused
         * on every filterBitmap call.
         */
        FilterEnum(String filterName,GPUImageFilter gpuImageFilter){
            mFilter = new GpuFilter(filterName,genIndex(),gpuImageFilter);
        }

        /**
         * Name-only constant, processed by EditorFilter using its index.
         */
        FilterEnum(String filterName) {
            mFilter = new EditorFilter(filterName,genIndex());
        }

        /**
         * Each Filter method forwards to mFilter, so a constant behaves exactly like the
         * EditorFilter or GpuFilter it wraps.
         */
        @Override
        public Bitmap filterBitmap(Bitmap bitmap) {
            return mFilter.filterBitmap(bitmap);
        }

        @Override
        public String getFilterName(){
            return mFilter.getFilterName();
        }

        @Override
        public int getFilterIndex() {
            return mFilter.getFilterIndex();
        }

        @Override
        public int getType() {
            return mFilter.getType();
        }

        /**
         * Maps an index back to its constant by position, which works because indices equal
         * ordinals. Index 83 or higher returns null, while a negative index throws
         * ArrayIndexOutOfBoundsException. Each call copies values() once or twice.
         */
        public static Filter getFilter(int index){
            if (values().length <= index){
                return null;
            }
            return values()[index];
        }

        /**
         * Convenience entry point. For example, index 15 filters through CONTRAST, while an
         * out-of-range index such as 200 returns the input bitmap itself.
         */
        public static Bitmap filterBitmap(Bitmap bitmap,int index){
            Filter filter = getFilter(index);
            if (filter != null){
                return filter.filterBitmap(bitmap);
            }
            return bitmap;
        }
    }


}
