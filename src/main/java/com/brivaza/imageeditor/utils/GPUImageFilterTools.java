/*
 * Binds a GPUImage filter to a 0..100 slider. The FilterAdjuster constructor looks up the filter's
 * runtime type once and keeps a lambda that casts that same filter object and sets one or two of
 * its parameters. Each adjust call runs the lambda with a value scaled linearly between two ends
 * chosen per type. A filter with no matching type leaves no lambda, so canAdjust reports false and
 * adjust is ignored.
 */
package com.brivaza.imageeditor.utils;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMixBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSolarizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageZoomBlurFilter;

public class GPUImageFilterTools {

    /**
     * Maps a strength of 0..100 onto the tunable parameter of a filter. Brightness, contrast,
     * saturation, sharpen, exposure, levels and white balance are unchanged at 50. Filters without
     * such a parameter (or null) cannot be adjusted and adjust does nothing.
     */
    public static class FilterAdjuster {
        /**
         * Set once in the constructor and never changed; null when the filter type has no branch
         * in adjusterOf.
         */
        private final Adjuster mAdjuster;

        /**
         * The lookup happens here once, so switching to another filter needs a new FilterAdjuster.
         */
        public FilterAdjuster(GPUImageFilter filter) {
            mAdjuster = adjusterOf(filter);
        }

        public boolean canAdjust() {
            return mAdjuster != null;
        }

        /**
         * Values outside 0..100 are not clamped; range extrapolates, so 150 on brightness gives
         * 2.0.
         */
        public void adjust(int percentage) {
            if (mAdjuster != null) {
                mAdjuster.adjust(percentage);
            }
        }

        /**
         * Built by adjusterOf as a lambda that has captured the filter, so each call acts on that
         * same object.
         */
        private interface Adjuster {
            void adjust(int percentage);
        }

        /**
         * Linear map: 0 gives start, 100 gives end, 50 the midpoint. For hue, 25 gives 360 * 25 /
         * 100 + 0 = 90.
         */
        private static float range(int percentage, float start, float end) {
            return (end - start) * percentage / 100.0f + start;
        }

        /**
         * Checks types in order and returns at the first match, so when one listed type is a
         * subclass of another, only the branch higher up applies; keep subtypes above their
         * supertypes. Null or unlisted filters fall through to null.
         */
        private static Adjuster adjusterOf(GPUImageFilter f) {
            if (f instanceof GPUImageSharpenFilter) {
                // Sharpness runs -4..4, so 50 gives 0.
                return p -> ((GPUImageSharpenFilter) f).setSharpness(range(p, -4.0f, 4.0f));
            } else if (f instanceof GPUImageSobelEdgeDetectionFilter) {
                // Line size 0..5, 2.5 at 50.
                return p -> ((GPUImageSobelEdgeDetectionFilter) f).setLineSize(range(p, 0.0f, 5.0f));
            } else if (f instanceof GPUImageEmbossFilter) {
                return p -> ((GPUImageEmbossFilter) f).setIntensity(range(p, 0.0f, 4.0f));
            } else if (f instanceof GPUImageSepiaToneFilter) {
                // Sepia intensity 0..2, 1.0 at 50.
                return p -> ((GPUImageSepiaToneFilter) f).setIntensity(range(p, 0.0f, 2.0f));
            } else if (f instanceof GPUImageContrastFilter) {
                // Contrast 0..2: 50 gives 1.0, 25 gives 0.5.
                return p -> ((GPUImageContrastFilter) f).setContrast(range(p, 0.0f, 2.0f));
            } else if (f instanceof GPUImageGammaFilter) {
                return p -> ((GPUImageGammaFilter) f).setGamma(range(p, 0.0f, 3.0f));
            } else if (f instanceof GPUImageBrightnessFilter) {
                // Brightness -1..1: 50 gives 0, 75 gives 0.5.
                return p -> ((GPUImageBrightnessFilter) f).setBrightness(range(p, -1.0f, 1.0f));
            } else if (f instanceof GPUImageSaturationFilter) {
                // Saturation 0..2: 50 gives 1.0, 0 gives 0.
                return p -> ((GPUImageSaturationFilter) f).setSaturation(range(p, 0.0f, 2.0f));
            } else if (f instanceof GPUImageHueFilter) {
                // Hue 0..360 degrees: each percent is 3.6.
                return p -> ((GPUImageHueFilter) f).setHue(range(p, 0.0f, 360.0f));
            } else if (f instanceof GPUImageExposureFilter) {
                // Exposure -10..10, so each percent is 0.2.
                return p -> ((GPUImageExposureFilter) f).setExposure(range(p, -10.0f, 10.0f));
            } else if (f instanceof GPUImageLevelsFilter) {
                // Only the middle argument moves (0..2, 1.0 at 50); the other two stay at 0 and 1.
                return p -> ((GPUImageLevelsFilter) f).setMin(0.0f, range(p, 0.0f, 2.0f), 1.0f);
            } else if (f instanceof GPUImageWhiteBalanceFilter) {
                // Temperature 2000..8000: 50 gives 5000, each percent 60.
                return p -> ((GPUImageWhiteBalanceFilter) f).setTemperature(range(p, 2000.0f, 8000.0f));
            } else if (f instanceof GPUImageRGBFilter) {
                // Only red is set; green and blue are left as the filter has them.
                return p -> ((GPUImageRGBFilter) f).setRed(range(p, 0.0f, 1.0f));
            } else if (f instanceof GPUImageMonochromeFilter) {
                return p -> ((GPUImageMonochromeFilter) f).setIntensity(range(p, 0.0f, 1.0f));
            } else if (f instanceof GPUImageOpacityFilter) {
                return p -> ((GPUImageOpacityFilter) f).setOpacity(range(p, 0.0f, 1.0f));
            } else if (f instanceof GPUImageHazeFilter) {
                // Distance and slope get the same value, -0.3..0.3, 0 at 50.
                return p -> {
                    ((GPUImageHazeFilter) f).setDistance(range(p, -0.3f, 0.3f));
                    ((GPUImageHazeFilter) f).setSlope(range(p, -0.3f, 0.3f));
                };
            } else if (f instanceof GPUImageSolarizeFilter) {
                // Threshold 0..1, 0.5 at 50.
                return p -> ((GPUImageSolarizeFilter) f).setThreshold(range(p, 0.0f, 1.0f));
            } else if (f instanceof GPUImageVibranceFilter) {
                // Vibrance -1.2..1.2: 0 at 50, each percent 0.024.
                return p -> ((GPUImageVibranceFilter) f).setVibrance(range(p, -1.2f, 1.2f));
            } else if (f instanceof GPUImageLuminanceThresholdFilter) {
                return p -> ((GPUImageLuminanceThresholdFilter) f).setThreshold(range(p, 0.0f, 1.0f));
            } else if (f instanceof GPUImagePixelationFilter) {
                // Pixel 1..100: 0 gives 1, 50 gives 50.5.
                return p -> ((GPUImagePixelationFilter) f).setPixel(range(p, 1.0f, 100.0f));
            } else if (f instanceof GPUImageHalftoneFilter) {
                // Width 0..0.05: 50 gives 0.025.
                return p -> ((GPUImageHalftoneFilter) f).setFractionalWidthOfAPixel(range(p, 0.0f, 0.05f));
            } else if (f instanceof GPUImageCrosshatchFilter) {
                // Spacing and line width move together, both 0 at 0; at 50 they are 0.03 and
                // 0.003.
                return p -> {
                    ((GPUImageCrosshatchFilter) f).setCrossHatchSpacing(range(p, 0.0f, 0.06f));
                    ((GPUImageCrosshatchFilter) f).setLineWidth(range(p, 0.0f, 0.006f));
                };
            } else if (f instanceof GPUImageToonFilter) {
                return p -> ((GPUImageToonFilter) f).setThreshold(range(p, 0.0f, 1.0f));
            } else if (f instanceof GPUImageSmoothToonFilter) {
                return p -> ((GPUImageSmoothToonFilter) f).setThreshold(range(p, 0.0f, 1.0f));
            } else if (f instanceof GPUImagePosterizeFilter) {
                // The int cast truncates: 50 gives 25.5, so 25 levels; 0 gives 1 and 100 gives 50.
                return p -> ((GPUImagePosterizeFilter) f).setColorLevels((int) range(p, 1, 50));
            } else if (f instanceof GPUImageKuwaharaFilter) {
                // Radius 1..10 truncated: 50 gives 5.5, so 5; 100 gives 10.
                return p -> ((GPUImageKuwaharaFilter) f).setRadius((int) range(p, 1, 10));
            } else if (f instanceof GPUImage3x3TextureSamplingFilter) {
                // Reached only by 3x3 sampling filters not matched above.
                return p -> ((GPUImage3x3TextureSamplingFilter) f).setLineSize(range(p, 0.0f, 5.0f));
            } else if (f instanceof GPUImageVignetteFilter) {
                // Only the vignette start moves, 0..1.
                return p -> ((GPUImageVignetteFilter) f).setVignetteStart(range(p, 0.0f, 1.0f));
            } else if (f instanceof GPUImageGaussianBlurFilter) {
                // Gaussian and box blur share 0..2, 1.0 at 50.
                return p -> ((GPUImageGaussianBlurFilter) f).setBlurSize(range(p, 0.0f, 2.0f));
            } else if (f instanceof GPUImageBoxBlurFilter) {
                return p -> ((GPUImageBoxBlurFilter) f).setBlurSize(range(p, 0.0f, 2.0f));
            } else if (f instanceof GPUImageBilateralBlurFilter) {
                // Normalization factor 0..15, 7.5 at 50.
                return p -> ((GPUImageBilateralBlurFilter) f).setDistanceNormalizationFactor(range(p, 0.0f, 15.0f));
            } else if (f instanceof GPUImageZoomBlurFilter) {
                // Zoom blur 0..2.5, 1.25 at 50.
                return p -> ((GPUImageZoomBlurFilter) f).setBlurSize(range(p, 0.0f, 2.5f));
            } else if (f instanceof GPUImageBulgeDistortionFilter) {
                // Scale -1..1, 0 at 50.
                return p -> ((GPUImageBulgeDistortionFilter) f).setScale(range(p, -1.0f, 1.0f));
            } else if (f instanceof GPUImageSphereRefractionFilter) {
                return p -> ((GPUImageSphereRefractionFilter) f).setRadius(range(p, 0.0f, 1.0f));
            } else if (f instanceof GPUImageMixBlendFilter) {
                // Mix 0..1, 0.5 at 50.
                return p -> ((GPUImageMixBlendFilter) f).setMix(range(p, 0.0f, 1.0f));
            } else if (f instanceof GPUImageLookupFilter) {
                // Lookup intensity 0..1: 100 applies the full value 1.0.
                return p -> ((GPUImageLookupFilter) f).setIntensity(range(p, 0.0f, 1.0f));
            }
            // No match, including a null filter since instanceof is false for null.
            return null;
        }
    }
}
