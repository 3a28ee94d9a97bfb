/*
 * Supplies a ViewPager with one ImageView page per entry in ads, loading each image through
 * Picasso with image_na as both placeholder and error drawable. instantiateItem creates the page,
 * adds it to the container and returns the view itself as the page key. That is why
 * isViewFromObject compares by identity and destroyItem removes the key directly as a view.
 */
package in.dalvirel.dalvirel.location;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.location.models.PromotionsModel;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.util.List;

public class PromotionAdapter extends PagerAdapter
{

    List<PromotionsModel> ads;
    Activity mContext;

    public PromotionAdapter( Activity mContext ,List<PromotionsModel> ads )
    {
        this.mContext = mContext;
        this.ads = ads;
    }

    @Override
    public int getCount( )
    {
        if( ads != null ) return ads.size( );

        return 0;
    }

    @Override
    public void destroyItem( ViewGroup container , int position , Object object )
    {
        container.removeView( ( View ) object );
    }

    @Override
    public Object instantiateItem( ViewGroup container , final int position )
    {
        ImageView imageView = new ImageView( container.getContext( ) );
        imageView.setTag( position );
        if( ads != null && ads.size( ) > 0 )
        {
            if( ads.get( position ).getImage() != null )
            {
                // An empty image string falls back to a fixed literal, while a non-empty one is
                // passed through Utils.urlEncodedImagePath before loading. A null image skips
                // loading and hides the page, but the page is still added to the container.
                Picasso.with( mContext ).load(StringUtil.isEmpty( ads.get( position ).getImage() ) ? "2131231098" : Utils.urlEncodedImagePath(ads.get( position ).getImage()) ).error( R.drawable.image_na ).placeholder( R.drawable.image_na ).into( imageView );
                imageView.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT , LinearLayout.LayoutParams.WRAP_CONTENT ) );
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            else if( ads.get( position ).getImage( ) == null ) imageView.setVisibility( View.GONE );

            if( imageView.getParent( ) != null ) ( ( ViewGroup ) imageView.getParent( ) ).removeView( imageView );

            container.addView( imageView );

        }


        return imageView;
    }

    @Override
    public boolean isViewFromObject( View view , Object object )
    {
        return view == object;
    }
}
