/*
 * Draws only with the calls handled in invoke. Unlike a device's GL, it keeps no depth, stencil or
 * alpha buffer, and calls such as glTexParameter, glTexEnv, glScissor, or glEnable of
 * GL_DEPTH_TEST change nothing.
 */
package standin;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stands in for the device's OpenGL ES 1.0 context (javax.microedition.khronos.opengles.GL10),
 * which Robolectric lacks. GL is a Proxy: only the calls the engine makes (TDraw, TSprite) do
 * anything, every other call is a no-op. glDrawArrays rasterises its triangles through
 * projection x modelview into Pixel, a surface-sized ARGB image with row 0 at the top, sampling the
 * bound texture (nearest) times the vertex colour, blended by glBlendFunc while GL_BLEND is on.
 * A new context (after a pause) is a new SoftGL, with no textures.
 */
public class SoftGL implements InvocationHandler
{
	public final int Width, Height;
	public final int[] Pixel;
	public final GL10 GL;

	/**
	 * Texture name -> {width, height, ARGB texels...}.
	 */
	public final HashMap<Integer, int[]> Texture = new HashMap<>();
	int NextID = 1, Bound, BlendSrc = GL10.GL_ONE, BlendDst = GL10.GL_ZERO, ClearColor = 0xFF000000, Mode;
	boolean Texture2D, Blend;
	float[] Color = {1, 1, 1, 1};
	int[] View;
	/**
	 * Modelview, projection, texture matrices (column-major) and their stacks.
	 */
	float[][] Matrix = {Identity(), Identity(), Identity()};
	@SuppressWarnings("unchecked")
	ArrayDeque<float[]>[] Stack = new ArrayDeque[]{new ArrayDeque<>(), new ArrayDeque<>(), new ArrayDeque<>()};
	/**
	 * Vertex, texture-coordinate and colour arrays, and whether each is enabled.
	 */
	Pointer[] Array = new Pointer[3];
	boolean[] Client = new boolean[3];

	static class Pointer
	{
		int Size, Type, Stride, Pos;
		Buffer Buf;
	}

	public SoftGL(int pWidth, int pHeight)
	{
		Width = pWidth;
		Height = pHeight;
		Pixel = new int[pWidth * pHeight];
		Arrays.fill(Pixel, ClearColor);
		View = new int[]{0, 0, pWidth, pHeight};
		GL = (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, this);
	}

	public Object invoke(Object pProxy, Method pMethod, Object[] a) throws Exception
	{
		if (pMethod.getDeclaringClass() == Object.class) return pMethod.invoke(this, a);
		String name = pMethod.getName();
		switch (name)
		{
		case "glGenTextures":		for (int i = 0; i < I(a, 0); i++) ((int[])a[1])[I(a, 2) + i] = NextID++; break;
		case "glDeleteTextures":	for (int i = 0; i < I(a, 0); i++) Texture.remove(((int[])a[1])[I(a, 2) + i]); break;
		case "glBindTexture":		Bound = I(a, 1); break;
		// The mipmap level argument is ignored, so an upload to any level replaces the texture's
		// single image, whereas GL keeps each level apart.
		case "glTexImage2D":		Upload(I(a, 3), I(a, 4), I(a, 6), I(a, 7), (ByteBuffer)a[8]); break;
		case "glEnable":
		case "glDisable":
			if (I(a, 0) == GL10.GL_TEXTURE_2D) Texture2D = name.equals("glEnable");
			if (I(a, 0) == GL10.GL_BLEND) Blend = name.equals("glEnable");
			break;
		case "glBlendFunc":			BlendSrc = I(a, 0); BlendDst = I(a, 1); break;
		case "glClearColor":		ClearColor = Pack(F(a, 0), F(a, 1), F(a, 2)); break;
		case "glClear":				if ((I(a, 0) & GL10.GL_COLOR_BUFFER_BIT) != 0) Arrays.fill(Pixel, ClearColor); break;
		case "glColor4f":			Color = new float[]{F(a, 0), F(a, 1), F(a, 2), F(a, 3)}; break;
		case "glViewport":			View = new int[]{I(a, 0), I(a, 1), I(a, 2), I(a, 3)}; break;
		case "glMatrixMode":		Mode = I(a, 0) == GL10.GL_MODELVIEW ? 0 : I(a, 0) == GL10.GL_PROJECTION ? 1 : 2; break;
		case "glLoadIdentity":		Matrix[Mode] = Identity(); break;
		case "glPushMatrix":		Stack[Mode].push(Matrix[Mode].clone()); break;
		// An empty stack makes ArrayDeque.pop throw, whereas GL records GL_STACK_UNDERFLOW and
		// leaves the matrix as it is.
		case "glPopMatrix":			Matrix[Mode] = Stack[Mode].pop(); break;
		case "glOrthof":
		{
			float l = F(a, 0), r = F(a, 1), b = F(a, 2), t = F(a, 3), n = F(a, 4), f = F(a, 5);
			Multiply(new float[]{2/(r-l),0,0,0, 0,2/(t-b),0,0, 0,0,-2/(f-n),0, -(r+l)/(r-l),-(t+b)/(t-b),-(f+n)/(f-n),1});
			break;
		}
		case "glTranslatef":		Multiply(new float[]{1,0,0,0, 0,1,0,0, 0,0,1,0, F(a, 0),F(a, 1),F(a, 2),1}); break;
		case "glScalef":			Multiply(new float[]{F(a, 0),0,0,0, 0,F(a, 1),0,0, 0,0,F(a, 2),0, 0,0,0,1}); break;
		case "glRotatef":
		{
			float x = F(a, 1), y = F(a, 2), z = F(a, 3), l = (float)Math.sqrt(x*x + y*y + z*z);
			x /= l; y /= l; z /= l;
			float c = (float)Math.cos(Math.toRadians(F(a, 0))), s = (float)Math.sin(Math.toRadians(F(a, 0))), k = 1 - c;
			Multiply(new float[]{x*x*k+c, y*x*k+z*s, x*z*k-y*s, 0, x*y*k-z*s, y*y*k+c, y*z*k+x*s, 0, x*z*k+y*s, y*z*k-x*s, z*z*k+c, 0, 0, 0, 0, 1});
			break;
		}
		case "glVertexPointer":		Array[0] = NewPointer(a); break;
		case "glTexCoordPointer":	Array[1] = NewPointer(a); break;
		case "glColorPointer":		Array[2] = NewPointer(a); break;
		case "glEnableClientState":
		case "glDisableClientState":
		{
			int c = I(a, 0) == GL10.GL_VERTEX_ARRAY ? 0 : I(a, 0) == GL10.GL_TEXTURE_COORD_ARRAY ? 1 : I(a, 0) == GL10.GL_COLOR_ARRAY ? 2 : -1;
			if (c >= 0) Client[c] = name.equals("glEnableClientState");
			break;
		}
		case "glDrawArrays":		Draw(I(a, 0), I(a, 1), I(a, 2)); break;
		}
		return pMethod.getReturnType() == int.class ? (Object)0 : null;
	}

	public void Save(String pFile) throws IOException
	{
		BufferedImage Image = new BufferedImage(Width, Height, BufferedImage.TYPE_INT_RGB);
		Image.setRGB(0, 0, Width, Height, Pixel, 0, Width);
		File file = new File(pFile).getAbsoluteFile();
		file.getParentFile().mkdirs();
		ImageIO.write(Image, "png", file);
	}

	static int I(Object[] a, int i)		{ return (Integer)a[i]; }
	static float F(Object[] a, int i)	{ return (Float)a[i]; }

	static float[] Identity()
	{
		return new float[]{1,0,0,0, 0,1,0,0, 0,0,1,0, 0,0,0,1};
	}

	static float[] Product(float[] A, float[] B)
	{
		float[] R = new float[16];
		for (int c = 0; c < 4; c++)
			for (int r = 0; r < 4; r++)
				for (int k = 0; k < 4; k++) R[c*4 + r] += A[k*4 + r] * B[c*4 + k];
		return R;
	}

	void Multiply(float[] M)
	{
		Matrix[Mode] = Product(Matrix[Mode], M);
	}

	static int Pack(float r, float g, float b)
	{
		return 0xFF000000 | Math.round(Clamp(r) * 255) << 16 | Math.round(Clamp(g) * 255) << 8 | Math.round(Clamp(b) * 255);
	}

	static float Clamp(float v)		{ return v < 0 ? 0 : v > 1 ? 1 : v; }

	/**
	 * The data is read at glDrawArrays from the buffer's position at the time of this call.
	 */
	static Pointer NewPointer(Object[] a)
	{
		Pointer p = new Pointer();
		p.Size = I(a, 0);
		p.Type = I(a, 1);
		p.Stride = I(a, 2);
		p.Buf = (Buffer)a[3];
		p.Pos = p.Buf.position();
		if (p.Buf instanceof ByteBuffer) p.Buf = ((ByteBuffer)p.Buf).duplicate().order(ByteOrder.nativeOrder());
		return p;
	}

	/**
	 * Component pComp of vertex pVertex; GL_UNSIGNED_BYTE (colours) is normalised to 0..1.
	 */
	static float Fetch(Pointer p, int pVertex, int pComp)
	{
		int es = p.Type == GL10.GL_UNSIGNED_BYTE || p.Type == GL10.GL_BYTE ? 1 : p.Type == GL10.GL_SHORT ? 2 : 4;
		int o = pVertex * (p.Stride == 0 ? p.Size * es : p.Stride) + pComp * es;
		if (p.Buf instanceof FloatBuffer) return ((FloatBuffer)p.Buf).get(p.Pos + o/4);
		if (p.Buf instanceof IntBuffer) return ((IntBuffer)p.Buf).get(p.Pos + o/4) / 65536f;
		if (p.Buf instanceof ShortBuffer) return ((ShortBuffer)p.Buf).get(p.Pos + o/2);
		ByteBuffer b = (ByteBuffer)p.Buf;
		o += p.Pos;
		switch (p.Type)
		{
		case GL10.GL_FLOAT:			return b.getFloat(o);
		case GL10.GL_FIXED:			return b.getInt(o) / 65536f;
		case GL10.GL_SHORT:			return b.getShort(o);
		case GL10.GL_UNSIGNED_BYTE:	return (b.get(o) & 255) / 255f;
		default:					return b.get(o);
		}
	}

	/**
	 * Rows are padded to 4 bytes (GL_UNPACK_ALIGNMENT's default); 16-bit texels are native
	 * little-endian shorts.
	 */
	void Upload(int w, int h, int pFormat, int pType, ByteBuffer b)
	{
		// Any unsigned-byte format other than GL_RGBA is read as 3-byte RGB, whereas GL reads
		// GL_ALPHA and GL_LUMINANCE as one byte a texel and GL_LUMINANCE_ALPHA as two.
		int bpp = pType != GL10.GL_UNSIGNED_BYTE ? 2 : pFormat == GL10.GL_RGBA ? 4 : 3;
		int row = (w * bpp + 3) & ~3, p = b.position();
		int[] T = new int[2 + w*h];
		T[0] = w;
		T[1] = h;
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
			{
				int o = p + y*row + x*bpp, r, g, bl, al = 255;
				int s = (b.get(o) & 255) | (b.get(o + 1) & 255) << 8;
				switch (pType)
				{
				case GL10.GL_UNSIGNED_SHORT_4_4_4_4:	r = (s >> 12 & 15) * 17; g = (s >> 8 & 15) * 17; bl = (s >> 4 & 15) * 17; al = (s & 15) * 17; break;
				case GL10.GL_UNSIGNED_SHORT_5_5_5_1:	r = (s >> 11 & 31) * 255 / 31; g = (s >> 6 & 31) * 255 / 31; bl = (s >> 1 & 31) * 255 / 31; al = (s & 1) * 255; break;
				case GL10.GL_UNSIGNED_SHORT_5_6_5:		r = (s >> 11 & 31) * 255 / 31; g = (s >> 5 & 63) * 255 / 63; bl = (s & 31) * 255 / 31; break;
				default:
					r = b.get(o) & 255; g = b.get(o + 1) & 255; bl = b.get(o + 2) & 255;
					if (bpp == 4) al = b.get(o + 3) & 255;
				}
				T[2 + y*w + x] = al << 24 | r << 16 | g << 8 | bl;
			}
		Texture.put(Bound, T);
	}

	/**
	 * Each vertex becomes {window x, window y (down), s, t, r, g, b, a}.
	 */
	void Draw(int pMode, int pFirst, int pCount)
	{
		float[] MVP = Product(Matrix[1], Matrix[0]);
		float[][] V = new float[pCount][];
		for (int i = 0; i < pCount; i++)
		{
			int n = pFirst + i;
			float x = Fetch(Array[0], n, 0), y = Fetch(Array[0], n, 1), z = Array[0].Size > 2 ? Fetch(Array[0], n, 2) : 0;
			float w = MVP[3]*x + MVP[7]*y + MVP[11]*z + MVP[15];
			float[] v = V[i] = new float[8];
			v[0] = View[0] + ((MVP[0]*x + MVP[4]*y + MVP[8]*z + MVP[12]) / w + 1) / 2 * View[2];
			v[1] = Height - View[1] - ((MVP[1]*x + MVP[5]*y + MVP[9]*z + MVP[13]) / w + 1) / 2 * View[3];
			// Texture coordinates are used as given: the texture matrix (Matrix[2]) is kept but
			// never applied here, whereas GL multiplies by it.
			for (int c = 0; c < 2; c++) v[2 + c] = Client[1] ? Fetch(Array[1], n, c) : 0;
			for (int c = 0; c < 4; c++) v[4 + c] = Client[2] ? Fetch(Array[2], n, c) : Color[c];
		}
		// Only the three triangle modes draw anything, whereas GL also draws GL_POINTS and the
		// line modes.
		for (int i = 0; i + 2 < pCount; i += pMode == GL10.GL_TRIANGLES ? 3 : 1)
		{
			if (pMode == GL10.GL_TRIANGLE_FAN) Triangle(V[0], V[i + 1], V[i + 2]);
			else if (pMode == GL10.GL_TRIANGLE_STRIP || pMode == GL10.GL_TRIANGLES) Triangle(V[i], V[i + 1], V[i + 2]);
		}
	}

	static float Edge(float[] a, float[] b, float x, float y)
	{
		return (b[0] - a[0]) * (y - a[1]) - (b[1] - a[1]) * (x - a[0]);
	}

	/**
	 * A pixel centre on an edge belongs to one side only, so the two triangles of a quad do not
	 * both blend the diagonal.
	 */
	static boolean Inside(float w, float[] a, float[] b)
	{
		return w > 0 || w == 0 && (b[1] > a[1] || b[1] == a[1] && b[0] > a[0]);
	}

	void Triangle(float[] a, float[] b, float[] c)
	{
		float Area = Edge(a, b, c[0], c[1]);
		if (Area == 0) return;
		if (Area < 0) { float[] t = b; b = c; c = t; Area = -Area; }
		int x0 = Math.max(0, (int)Math.floor(Math.min(a[0], Math.min(b[0], c[0]))));
		int x1 = Math.min(Width - 1, (int)Math.ceil(Math.max(a[0], Math.max(b[0], c[0]))));
		int y0 = Math.max(0, (int)Math.floor(Math.min(a[1], Math.min(b[1], c[1]))));
		int y1 = Math.min(Height - 1, (int)Math.ceil(Math.max(a[1], Math.max(b[1], c[1]))));
		float[] P = new float[8];
		for (int y = y0; y <= y1; y++)
			for (int x = x0; x <= x1; x++)
			{
				float px = x + 0.5f, py = y + 0.5f;
				float wa = Edge(b, c, px, py), wb = Edge(c, a, px, py), wc = Edge(a, b, px, py);
				if (!Inside(wa, b, c) || !Inside(wb, c, a) || !Inside(wc, a, b)) continue;
				for (int k = 2; k < 8; k++) P[k] = (wa*a[k] + wb*b[k] + wc*c[k]) / Area;
				Shade(y*Width + x, P);
			}
	}

	/**
	 * A missing texture samples as opaque black, as an incomplete one does in GL.
	 */
	void Shade(int pIndex, float[] P)
	{
		float r = P[4], g = P[5], b = P[6], a = P[7];
		if (Texture2D)
		{
			int[] T = Texture.get(Bound);
			int t = 0xFF000000;
			if (T != null)
			{
				// Coordinates outside 0..1 always clamp to the edge texel, whereas GL's default
				// wrap mode, GL_REPEAT, wraps them.
				int tx = Math.min(T[0] - 1, Math.max(0, (int)Math.floor(P[2] * T[0])));
				int ty = Math.min(T[1] - 1, Math.max(0, (int)Math.floor(P[3] * T[1])));
				t = T[2 + ty*T[0] + tx];
			}
			// The texel always modulates the colour, as under GL's default GL_MODULATE, because
			// any other glTexEnv mode is ignored.
			r *= (t >> 16 & 255) / 255f;
			g *= (t >> 8 & 255) / 255f;
			b *= (t & 255) / 255f;
			a *= (t >>> 24) / 255f;
		}
		if (Blend)
		{
			int d = Pixel[pIndex];
			float dr = (d >> 16 & 255) / 255f, dg = (d >> 8 & 255) / 255f, db = (d & 255) / 255f;
			r = r * Factor(BlendSrc, r, a, dr) + dr * Factor(BlendDst, r, a, dr);
			g = g * Factor(BlendSrc, g, a, dg) + dg * Factor(BlendDst, g, a, dg);
			b = b * Factor(BlendSrc, b, a, db) + db * Factor(BlendDst, b, a, db);
		}
		Pixel[pIndex] = Pack(r, g, b);
	}

	/**
	 * The surface has no alpha channel: destination alpha is 1.
	 */
	static float Factor(int f, float s, float sa, float d)
	{
		switch (f)
		{
		case GL10.GL_ZERO:					return 0;
		case GL10.GL_SRC_ALPHA:				return sa;
		case GL10.GL_ONE_MINUS_SRC_ALPHA:	return 1 - sa;
		case GL10.GL_SRC_COLOR:				return s;
		case GL10.GL_ONE_MINUS_SRC_COLOR:	return 1 - s;
		case GL10.GL_DST_COLOR:				return d;
		case GL10.GL_ONE_MINUS_DST_COLOR:	return 1 - d;
		case GL10.GL_ONE_MINUS_DST_ALPHA:	return 0;
		// GL_SRC_ALPHA_SATURATE also lands here as 1, whereas GL, with destination alpha 1, gives
		// 0 for red, green and blue.
		default:							return 1;
		}
	}
}
