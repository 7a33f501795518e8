package org.fenmevex.moml.core.framework;

import java.util.ArrayList;

import org.fenmevex.moml.framework.pub.core.CallContext;
import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;

/**
 * FlowLayoutAlgorithm is the layout algorithm implementation for the 'Flow Layout' engine.
 * Flow Layout is the algorithm that handles the row-wise or column-wise linear progression of its contents. 
 */
public class FlowLayoutAlgorithm extends LayoutAlgorithm
{
	/**
	 * Sums the corresponding size of the specified lines of the specified axis.
	 * @param lines Lines to sum size
	 * @param axis Axis
	 * @return Summed size of the lines.
	 */
	private static float sumLineSizes(ArrayList lines, int axis)
	{
		float total = 0;
		// A null list sums to 0.
		if(lines != null)
		{
			for(int i = 0; i < lines.size(); i++)
			{
				// Only flag 2 selects the main axis; any other value, including 3, sums cross
				// sizes.
				if(axis == 2) //main axis
					total += ((FlowLine)lines.get(i)).getMainSize();
				else //cross axis
					total += ((FlowLine)lines.get(i)).getCrossSize();
			}
		}
		
		return total;
	}

	/**
	 * Performs the layout of the generated lines (progression validation).
	 * @param frmLayout FrameLayout instance containing the lines
	 * @param lines Lines
	 * @return <code>ArrayList</code> containing the FrameLayout instances whose size was adjusted.
	 */
	private static ArrayList layoutLines(MOMLUIFrameLayout frmLayout, ArrayList lines)
	{
		int flag = LayoutFlags.getFlag(frmLayout);
		ArrayList result = new ArrayList();
		
		if(lines != null && lines.size() > 0)
		{
			for(int i = 0; i < lines.size(); i++)
			{
				FlowLine line = (FlowLine)lines.get(i);
				
				// This bit selects column flow; without it items flow in rows.
				if((flag & 0x10000000) == 0x10000000) //items of each line stacked vertically
				{
					// Each line reports the children whose size it changed; the lists are
					// concatenated across all lines.
					result.addAll(layoutColumnItems(frmLayout, lines, line));
				}
				else //items of each line placed side by side
				{
					result.addAll(layoutRowItems(frmLayout, lines, line));
				}
			}
		}
		
		return result;
	}

	/**
	 * Adjusts the position and size of the individual list items.
	 * @param frmLayout FrameLayout instance containing the line
	 * @param lines All lines
	 * @param line Current line.
	 * @return <code>ArrayList</code> containing the FrameLayout instances whose size was adjusted.
	 */
	private static ArrayList layoutRowItems(MOMLUIFrameLayout frmLayout, ArrayList lines, FlowLine line)
	{
		int flag = LayoutFlags.getFlag(frmLayout);
		float gap = 0f; //space between cell elements
		float rowGap = 0f; //space between rows
		int itemCount = line.getItemCount();
		
		CallContext cc = new CallContext(frmLayout);
		//frame box dimensions
		float frameWidth = frmLayout.getMOMLWidth(cc) - frmLayout.getLayoutPadding(PaddingSide.LEFT) - frmLayout.getLayoutPadding(PaddingSide.RIGHT);
		float frameHeight = frmLayout.getMOMLHeight(cc) - frmLayout.getLayoutPadding(PaddingSide.TOP) - frmLayout.getLayoutPadding(PaddingSide.BOTTOM);
				
		//compute spacing between cell elements
		if(matchesAlignment(flag, 3072) && --itemCount > 0)
		{
			// itemCount was decremented in the condition, so the gap divides free width by the
			// number of spaces between items. Example: width 300, extent 240, 4 items gives 60 / 3
			// = 20 per gap. A single-item line keeps gap 0.
			gap = (frameWidth - line.getMainExtent()) / itemCount;
		}
		
		//compute spacing between rows
		if(matchesAlignment(flag, 12))
		{
			// Row spacing divides free height among the gaps between lines, so one line (lastLine
			// 0) gets no spacing and no division by zero.
			int lastLine = lines.size() - 1;
			if(lastLine > 0)
				rowGap = (frameHeight - sumLineSizes(lines, 3)) / lastLine;
		}
		
		//compute left/right, top/bottom
		ArrayList itemsWithAdjData = new ArrayList();
		for(int i = line.getStartIndex(); i <= line.getEndIndex(); i++)
		{
			MOMLUIFrameLayout currentFrameLayout = (MOMLUIFrameLayout)frmLayout.childViews.get(i);
			MOMLUIFrameLayout prevFrameLayout = currentFrameLayout.getPrevView();
			FlowLine prevLine = line.getPrevLine();
			
			float currLeft = 0f, currTop = 0f;
			
			CallContext cc1 = new CallContext(currentFrameLayout);
			CallContext cc2 = new CallContext(prevFrameLayout);
			
			if(i == line.getStartIndex()) //first cell of each line
			{
				//horizontal
				if(matchesAlignment(flag, 256)) //center horizontally
					currLeft = (frameWidth/ 2) - (line.getMainExtent() / 2);
				
				//vertical
				if(matchesAlignment(flag, 1)) //center vertically
					currTop = (frameHeight/ 2) - (sumLineSizes(lines, 3) / 2);
				
				if(matchesAlignment(flag, 25))
					currTop = frameHeight - (sumLineSizes(lines, 3));
				
				if(matchesAlignment(flag, 7))
					currTop = 0f;
				
				//adjust left position
				if(matchesAlignment(flag, 6400))
					currLeft = frameWidth - line.getMainExtent();
				
				if(matchesAlignment(flag, 1792) || matchesAlignment(flag, 7936))
					currLeft = 0f;
				
				// With distribution active the first cell starts flush left; the gap itself
				// spreads the items across the width.
				if(gap > 0) //cell distribution active
					currLeft = 0f;
				
				//vertical align for each of the row's cell is different from main layout alignment
				if((flag & 0xe00000) != 0xe00000)
				{
					if((flag & 0xc0000) == 0xc0000)//cell middle vertical
					{
						// Cell middle offsets the item by half of the line's spare height.
						// Example: line 40 high, item 30 high gives +5.
						currTop += (line.getCrossSize() - getOuterHeight(currentFrameLayout)) / 2;
					}
					else if((flag & 0x3200000) == 0x3200000)//cell bottom
					{
						currTop += line.getCrossSize() - getOuterHeight(currentFrameLayout);
					}
				}
				
				if(prevFrameLayout != null) //place the 1st cell below the previous line
				{
					// The previous item's top minus its top margin recovers the previous line's
					// top; adding that line's cross size gives this line's top.
					currTop = prevFrameLayout.getMOMLTop(cc2) - prevFrameLayout.getLayoutMargin(1) + prevLine.getCrossSize();
					
					if(matchesAlignment(flag, 31))
					{
						sumLineSizes(lines, 3);
						frmLayout.getMOMLHeight(cc);
					}
										
					if(!matchesAlignment(flag, 31) && ((flag & 0xe00000) != 0xe00000))
					{
						//cell alignment also has to be validated for row-dist
						if((flag & 0xc0000) == 0xc0000)//cell middle vertical
						{
							// The previous line's centering offset is removed before this line's
							// own offset is applied, so offsets do not accumulate across lines.
							currTop = currTop - ((prevLine.getCrossSize() - getOuterHeight(prevFrameLayout)) / 2) + (line.getCrossSize() - getOuterHeight(currentFrameLayout)) / 2;
						}
						else if((flag & 0x3200000) == 0x3200000)//cell bottom
						{
							currTop = currTop - (prevLine.getCrossSize() - getOuterHeight(prevFrameLayout)) + (line.getCrossSize() - getOuterHeight(currentFrameLayout));
						}
					}
					
					//add the spacing between rows
					currTop += rowGap;
				}
				else if(rowGap > 0)//row distribution starts at the top
				{
					// Row distribution pins the first line to the top, overriding any vertical
					// centering or bottom alignment computed above.
					currTop = 0;
				}
					
				//top margin
				currTop += currentFrameLayout.getLayoutMargin(1);
				
				//left margin
				currLeft += currentFrameLayout.getLayoutMargin(0);
			}
			else
			{
				MOMLUIFrameLayout prevElement = currentFrameLayout.getPrevView();
				// Each following item starts at the previous item's right edge plus both margins
				// and the distribution gap.
				currLeft = prevElement.getMOMLLeft(cc2) + (prevElement.getMOMLWidth(cc2)) + prevElement.getLayoutMargin(2) + currentFrameLayout.getLayoutMargin(0) + gap;
				currTop = prevElement.getMOMLTop(cc2) - prevElement.getLayoutMargin(1);
				
				//vertical
				if((flag & 0x1f) == 31) //vertical align
				{
					sumLineSizes(lines, 3);
					frmLayout.getMOMLHeight(cc);
				}
				
				if(!matchesAlignment(flag, 31) && ((flag & 0xe00000) != 0xe00000))
				{
					 //cell alignment also has to be validated for row-dist
					if((flag & 0xc0000) == 0xc0000)//cell middle vertical
					{
						// The centering offset already baked into the previous item's top is
						// removed and replaced with this item's own offset.
						currTop = currTop - ((line.getCrossSize() - getOuterHeight(prevElement)) / 2) + (line.getCrossSize() - getOuterHeight(currentFrameLayout))/2;
					}
					else if((flag & 0x3200000) == 0x3200000)//cell bottom
					{
						currTop = currTop - (line.getCrossSize() - getOuterHeight(prevElement)) + (line.getCrossSize() - getOuterHeight(currentFrameLayout));
					}
				}
				
				currTop += currentFrameLayout.getLayoutMargin(1);
			}
			
			currentFrameLayout.setMOMLLeft(currLeft);
			currentFrameLayout.setMOMLTop(currTop);
			
			boolean addData = false;
			//adjust width if element has expanded (J)
			if(matchesAlignment(flag, 7936))
			{
				// Justified items grow by the line's grow amount; the item is reported so its
				// content can be relaid.
				currentFrameLayout.setMOMLWidth((currentFrameLayout.getMOMLWidth(cc1) + line.getGrowAmount()));
				line.getStartIndex();
				addData = true;
			}
			
			//D
			if(matchesAlignment(flag, 31))
			{
				float totLineHeight = sumLineSizes(lines, 3);
				// Items are stretched to the line height only when all lines together fit in the
				// frame.
				if(totLineHeight <= frmLayout.getMOMLHeight(cc))
				{
					// The stored height excludes the top and bottom margins, so the outer height
					// equals the line's cross size.
					currentFrameLayout.setMOMLHeight(line.getCrossSize() - currentFrameLayout.getLayoutMargin(1) - currentFrameLayout.getLayoutMargin(3));
					addData = true;
				}
			}
			
			if(addData)
				itemsWithAdjData.add(currentFrameLayout);
		}
		
		return itemsWithAdjData;
	}
	
	/**
	 * Gets the FlowLine instance corresponding to the frmItem.
	 * @param lines Lines
	 * @param lIdx Line Index
	 * @param itemIdx Index of frmItem belonging to line
	 * @return FlowLine instance corresponding to the frmItem.
	 */
	protected static FlowLine getOrCreateLine(ArrayList lines, int lIdx, int itemIdx)
	{
		FlowLine line = null;
		int size = lines.size();
		
		// A new line is created only when lIdx is exactly one past the last index; callers advance
		// the index by at most one per item, so no gaps appear in the list.
		if(size < lIdx + 1)
		{
			//create a new line
			line = new FlowLine();
			line.setStartIndex(itemIdx);
			line.setEndIndex(itemIdx);
			lines.add(line);
			
			//set previous line
			if(lIdx > 0)
				line.setPrevLine((FlowLine)lines.get(lIdx - 1));
		}
		else
			line = (FlowLine)lines.get(lIdx);
		
		return line;
	}

	/**
	 * Stretches the lines to fill the frame layout when justify or distribute alignment is set.
	 * @param context CallContext instance
	 * @param frmLayout FrameLayout instance
	 * @param lines Lines to work on
	 */
	private static void stretchLines(CallContext context, MOMLUIFrameLayout frmLayout, ArrayList lines)
	{
		float extraSpaceV = 0f, extraSpaceH = 0f;
		int flag = LayoutFlags.getFlag(frmLayout);
		
		// Totals are gathered only when justify or distribute is set; otherwise both stay 0.
		if((flag & 0x1f00) == 7936 || (flag & 0x1f) == 31) //distribute the rows
		{
			extraSpaceV = sumLineSizes(lines, 3);
			extraSpaceH = sumLineSizes(lines, 2);
		}
		
		if(lines != null && lines.size() > 0)
		{
			for(int i = 0; i < lines.size(); i++)
			{
				FlowLine line = (FlowLine)lines.get(i);
				
				int totalLines = lines.size();
				// Counts are floored at 1 so the grow divisions below never divide by zero.
				if(totalLines <= 0)
					totalLines = 1;
				
				int itemCount = line.getItemCount();
				if(itemCount <= 0)
					itemCount = 1;
								
				if((flag & 0x10000000) == 0x10000000) //items stacked vertically
				{					
					if(((flag & 0x1f00) == 7936) && (frmLayout.getMOMLWidth(context) >= line.getMainSize())) //line takes entire horizontal space
					{
						// Stacked columns share the free width equally across all lines.
						float growHorz = (frmLayout.getMOMLWidth(context) - extraSpaceH) / totalLines;
						line.setMainSize(line.getMainSize() + growHorz);
						line.setContainerMainSize(frmLayout.getMOMLWidth(context));
					}
					
					if ((flag & 0x1f) == 31)//vertical
					{
						if(frmLayout.getMOMLHeight(context) >= line.getCrossExtent())
						{
							// The free height in a column is split evenly across its items and
							// recorded as the line's extra per item.
							float growVert = (frmLayout.getMOMLHeight(context) - line.getCrossExtent()) / itemCount;
							line.setCrossSize(line.getCrossSize() + growVert);
							line.setContainerCrossSize(frmLayout.getMOMLHeight(context));
							
							line.setMainExtra(growVert);
						}
					}
				}
				else //items placed side by side
				{
					if((flag & 0x1f00) == 7936 && (frmLayout.getMOMLWidth(context) >= line.getMainExtent())) //justify horizontally
					{
						// The free width in a row is split evenly across its items.
						float growVert = (frmLayout.getMOMLWidth(context) - line.getMainExtent()) / itemCount;
						line.setMainSize(line.getMainSize() + growVert);
						line.setContainerMainSize(frmLayout.getMOMLWidth(context));
						
						line.setMainExtra(growVert);
					}
					
					if ((flag & 0x1f) == 31)//vertical
					{
						if(frmLayout.getMOMLHeight(context) >= line.getCrossSize())
						{
							// Rows share the free height equally across all lines.
							float growHorz = (frmLayout.getMOMLHeight(context) - extraSpaceV) / totalLines;
							line.setCrossSize(line.getCrossSize() + growHorz);
							line.setContainerCrossSize(frmLayout.getMOMLHeight(context));
						}
					}
				}
			}
		}
	}

	/**
	 * Checks whether the alignment of the view includes the given horizontal or vertical alignment.
	 */
	private static boolean matchesAlignment(int viewAlign, int argAlign)
	{
		boolean result = true;
		int hAlign = (viewAlign & 0x1f00);
		int vAlign = (viewAlign & 0x1f);
		
		// Horizontal values live in bits 0x1f00 and vertical ones in 0x1f; the argument is
		// classified by which group it uses, and a group value not listed here never matches.
		if((argAlign & 0x1f00) != 0)
		{
			if(argAlign == 7936)
			{
				if(hAlign != 7936)
					result = false;
			}
			else if(argAlign == 3072)
			{
				if(hAlign != 3072 && hAlign != 3328 && hAlign != 3840 && hAlign != 7424)
					result = false;
			}
			else if(argAlign == 256)
			{
				if(hAlign != 256 && hAlign != 3328)
					result = false;
			}
			else if(argAlign == 1792)
			{
				// A horizontal value of 0 counts as a match, so an unset horizontal alignment
				// behaves as the 1792 case.
				if(hAlign != 1792 && hAlign != 3840 && hAlign != 3072 && hAlign != 0)
					result = false;
			}
			else if(argAlign == 6400)
			{
				if(hAlign != 6400 && hAlign != 7424)
					result = false;
			}
			else
			{
				result = false;
			}
		}
		else if((argAlign & 0x1f) != 0)
		{
			if(argAlign == 31)
			{
				if(vAlign != 31)
					result = false;
			}
			else if(argAlign == 12)
			{
				if(vAlign != 12 && vAlign != 13 && vAlign != 15 && vAlign != 29)
					result = false;
			}
			else if(argAlign == 1)
			{
				if(vAlign != 1 && vAlign != 13)
					result = false;
			}
			else if(argAlign == 7)
			{
				// A vertical value of 0 counts as a match, so an unset vertical alignment behaves
				// as the 7 case.
				if(vAlign != 7 && vAlign != 15 && vAlign != 12 && vAlign != 0)
					result = false;
			}
			else if(argAlign == 25)
			{
				if(vAlign != 25 && vAlign != 29)
					result = false;
			}
			else
			{
				result = false;
			}
		}
		else
		{
			result = false;
		}
		
		return result;
	}

	private static ArrayList layoutColumnItems(MOMLUIFrameLayout frmLayout, ArrayList lines, FlowLine line)
	{
		int flag = LayoutFlags.getFlag(frmLayout);
		float gap = 0f; //space between cell elements
		float lineGap = 0f; //space between lines
		int itemCount = line.getItemCount();
		
		CallContext cc = new CallContext(frmLayout);
		//frame box dimensions
		float frameWidth = frmLayout.getMOMLWidth(cc) - frmLayout.getLayoutPadding(PaddingSide.LEFT) - frmLayout.getLayoutPadding(PaddingSide.RIGHT);
		float frameHeight = frmLayout.getMOMLHeight(cc) - frmLayout.getLayoutPadding(PaddingSide.TOP) - frmLayout.getLayoutPadding(PaddingSide.BOTTOM);
		int lastLine=0;
				
		//compute spacing between lines
		if(matchesAlignment(flag, 3072) && (lastLine = lines.size() - 1) > 0)
		{
			// Column spacing divides free width among the gaps between columns; a single column
			// gets none.
			lineGap = (frameWidth - sumLineSizes(lines, 2)) / lastLine;
		}
		
		//compute spacing between cell elements
		if(matchesAlignment(flag, 12) && (lastLine = itemCount - 1) > 0)
		{
			// Spacing within a column divides free height among the gaps between items; one item
			// gets none.
			gap = (frameHeight - line.getCrossExtent()) / lastLine;
		}
		
		//compute left/right, top/bottom
		ArrayList itemsWithAdjData = new ArrayList();
		for(int i = line.getStartIndex(); i <= line.getEndIndex(); i++)
		{
			MOMLUIFrameLayout currentFrameLayout = (MOMLUIFrameLayout)frmLayout.childViews.get(i);
			MOMLUIFrameLayout prevFrameLayout = currentFrameLayout.getPrevView();
			FlowLine prevLine = line.getPrevLine();
			
			float currLeft = 0f, currTop = 0f;
			
			CallContext cc1 = new CallContext(currentFrameLayout);
			CallContext cc2 = new CallContext(prevFrameLayout);
			
			if(i == line.getStartIndex()) //first cell of each line
			{				
				//horizontal
				if(matchesAlignment(flag, 256)) //center horizontally
					currLeft = frameWidth/ 2 - sumLineSizes(lines, 2) / 2;
				
				//vertical
				if (matchesAlignment(flag, 1)) //center vertically
					currTop = frameHeight / 2 - line.getCrossExtent() / 2;
				
				if (matchesAlignment(flag, 25))
					currTop = frameHeight - line.getCrossExtent();
				
				if (matchesAlignment(flag, 7))
					currTop = 0f;
				
				if (matchesAlignment(flag, 31)) //top
					currTop = 0f;
				
				//adjust left position
				if(matchesAlignment(flag, 6400))
					currLeft = frameWidth - sumLineSizes(lines, 2);
				
				if(matchesAlignment(flag, 1792) || matchesAlignment(flag, 7936))
					currLeft = 0f;
				
				if(gap > 0f) //cell distribution active
					currTop = 0f;
				
				//horizontal cell align
				if((flag & 0x70000) != 0x70000)
				{
					if((flag & 0xc0000) == 0xc0000)//cell center
					{
						currLeft += (line.getMainSize() - getOuterWidth(currentFrameLayout)) / 2f;
					}
					else if((flag & 0x190000) == 0x190000)//cellright(bottom)
					{
						currLeft += line.getMainSize() - getOuterWidth(currentFrameLayout);
					}
				}
				
				if(prevFrameLayout != null) //place the 1st cell right of the previous line
				{
					// The previous item's left minus its left margin recovers the previous
					// column's left; adding that column's width gives this column's left.
					currLeft = prevFrameLayout.getMOMLLeft(cc2) - prevFrameLayout.getLayoutMargin(0) + prevLine.getMainSize();
					
					if(matchesAlignment(flag, 7936))
					{
						sumLineSizes(lines, 2);
						frmLayout.getMOMLWidth(cc);
					}
						
					if(!matchesAlignment(flag, 7936) && ((flag & 0x70000) != 0x70000))
					{
						//cell alignment also has to be validated for row-dist
						if((flag & 0xc0000) == 0xc0000)//cell center
						{
							currLeft = currLeft - ((prevLine.getMainSize() - getOuterWidth(prevFrameLayout)) / 2) + (line.getMainSize() - getOuterWidth(currentFrameLayout)) / 2;
						}
						else if((flag & 0x190000) == 0x190000)//cell right(bottom)
						{
							currLeft = currLeft - (prevLine.getMainSize() - getOuterWidth(prevFrameLayout)) + (line.getMainSize() - getOuterWidth(currentFrameLayout));
						}
					}
					
					//add the spacing between lines
					currLeft += lineGap;
				}
				else if(lineGap > 0f)//line distribution starts at the left
				{
					currLeft = 0f;
				}
					
				//top margin
				currTop += currentFrameLayout.getLayoutMargin(1);
				
				//left margin
				currLeft += currentFrameLayout.getLayoutMargin(0);
			}
			else
			{
				MOMLUIFrameLayout prevElement = currentFrameLayout.getPrevView();
				//compute left
				currLeft = prevElement.getMOMLLeft(cc2) - prevElement.getLayoutMargin(0);
				
				//compute top
				currTop = prevElement.getMOMLTop(cc2) + prevElement.getMOMLHeight(cc2) + prevElement.getLayoutMargin(3) + currentFrameLayout.getLayoutMargin(1) + gap;
				
				//horizontal
				if(matchesAlignment(flag, 7936)) //justify
				{
					sumLineSizes(lines, 2);
					frmLayout.getMOMLWidth(cc);
				}
					
				if(!matchesAlignment(flag, 7936) && ((flag & 0x70000) != 0x70000))
				{
					//cell alignment also has to be validated for row-dist
					if((flag & 0xc0000) == 0xc0000)//cell center
					{
						currLeft = currLeft - ((line.getMainSize() - getOuterWidth(prevElement)) / 2f) + (line.getMainSize() - getOuterWidth(currentFrameLayout)) / 2f;
					}
					else if((flag & 0x190000) == 0x190000)//cell right(bottom)
					{
						currLeft = currLeft - (line.getMainSize() - getOuterWidth(prevElement)) + (line.getMainSize() - getOuterWidth(currentFrameLayout));
					}
				}
				
				currLeft += currentFrameLayout.getLayoutMargin(0);
			}
			
			currentFrameLayout.setMOMLLeft(currLeft);
			currentFrameLayout.setMOMLTop(currTop);
			
			boolean addData = false;
			//adjust width if element has expanded (J)
			if(matchesAlignment(flag, 7936))
			{
				float totLineWidth = sumLineSizes(lines, 2);
				if(totLineWidth <= frmLayout.getMOMLWidth(cc))
				{
					// The stored width excludes the left and right margins, so the outer width
					// equals the column's main size.
					currentFrameLayout.setMOMLWidth(line.getMainSize() - currentFrameLayout.getLayoutMargin(0) - currentFrameLayout.getLayoutMargin(2));
					addData = true;
				}
			}
			
			//D
			if(matchesAlignment(flag, 31))
			{
				// In a stacked column the distributed height grows each item by the line's grow
				// amount.
				currentFrameLayout.setMOMLHeight(currentFrameLayout.getMOMLHeight(cc1) + line.getGrowAmount());
				line.getStartIndex();
				addData = true;
			}
			
			if(addData)
				itemsWithAdjData.add(currentFrameLayout);
		}
		
		return itemsWithAdjData;
	}

	@Override
	protected final float getAxisSize(CallContext cc, MOMLUIFrameLayout frmLayout, int axis) 
	{
		float result = 0f;
		
		if(axis == 0)
			result = frmLayout.getMOMLWidth(cc);
		else if(axis == 1)
			result = frmLayout.getMOMLHeight(cc);
		
		return result;
	}

	@Override
	protected final int getAxisCount()
	{
		return 2;
	}

	@Override
	protected final int getAxisFlag(int axis)
	{
		int result = 0;
		
		// Axis 0 maps to flag 2 and axis 1 to flag 3, the same values sumLineSizes reads as main
		// and cross.
		if(axis == 0)
			result = 2;
		else if(axis == 1)
			result = 3;
		
		return result;
	}

	/**
	 * Splits the children of the child's parent into lines and lays them out.
	 * @return Returns ArrayList of the child views whose size was adjusted, or null if nothing was laid out. 
	 */
	@Override
	protected final ArrayList buildLines(MOMLUIFrameLayout child)
	{	
		ArrayList lines = null;
		
		MOMLUIFrameLayout frmLayout = child.getParentView();
		if(frmLayout != null)
		{
			CallContext cc = new CallContext(frmLayout);
		
			//layout triggered from child element
			if(frmLayout.childViews.size() > 0 && child.getSumDirtyFlagCountOfSiblings() == 0)
			{
				//there are elements inside
				ArrayList fragLines = splitIntoLines(frmLayout);
				//stretch the lines, if applicable
				stretchLines(cc, frmLayout, fragLines);
				// Lines are stretched before positioning, because positions read the grown line
				// sizes.
				lines = layoutLines(frmLayout, fragLines);
			}
		}
			
		return lines;
	}

	@Override
	protected final void setAxisSize(MOMLUIFrameLayout frmLayout, int axis, float size)
	{
		if(axis == 0)
			frmLayout.setMOMLWidth(size);
		else if(axis == 1)
			frmLayout.setMOMLHeight(size);
	}

	@Override
	protected final int getFlagAxisCount()
	{
		return 3;
	}
	
	/**
	 * Splits the child views of the frame layout into lines.
	 * @return Returns ArrayList of FlowLine instances. 
	 */
	protected ArrayList splitIntoLines(MOMLUIFrameLayout frameLayout)
	{	
		int curLineIndex = 0;
		
		int totalSize = frameLayout.childViews.size();
		int flag = LayoutFlags.getFlag(frameLayout);
		CallContext cc = new CallContext(frameLayout);
		float limitSize = 0;
		
		ArrayList lines = new ArrayList();
		float curLineDimensionSum = 0f;
		
		//compute limit size
		if((flag & 0x10000000) == 0x10000000) //items stacked vertically
		{
			// With an "auto" size the limit is Integer.MAX_VALUE, so nothing ever wraps and all
			// children land on one line.
			if(frameLayout.getLayoutValueStr(3).equals("auto"))
				limitSize = Integer.MAX_VALUE;//max
			else
				limitSize = frameLayout.getMOMLHeight(cc); //limit size is frmItem's height
		}
		else //items placed side by side
		{
			if(frameLayout.getLayoutValueStr(2).equals("auto"))
				limitSize = Integer.MAX_VALUE;//max
			else
				limitSize = frameLayout.getMOMLWidth(cc);//frmItem's width
		}
		
		for (int frmItemIndex=0; frmItemIndex<totalSize; frmItemIndex++)
		{
			MOMLUIFrameLayout frmItem = (MOMLUIFrameLayout)frameLayout.childViews.get(frmItemIndex);
			FlowLine curLine = getOrCreateLine(lines, curLineIndex, frmItemIndex);
			
			if((flag & 0x10000000) == 0x10000000)
			{
				//add to the total line height
				curLineDimensionSum += getOuterHeight(frmItem);
			}
			else
			{
				//add to the total line width
				curLineDimensionSum += getOuterWidth(frmItem);
			}
			
			// A line wraps once adding this item pushes the running sum past the limit; the item
			// that overflows starts the next line instead of ending this one.
			if(limitSize < curLineDimensionSum) //limit size is exceeded
			{
				//move to the next line for non-first element
				if(frmItemIndex != 0)
					curLineIndex = curLineIndex + 1;
				
				// The new line's start and end are both set to this item's index, so setEndIndex
				// is not needed on this path.
				curLine = getOrCreateLine(lines, curLineIndex, frmItemIndex);
				
				if((flag & 0x10000000) == 0x10000000)
				{
					//reset the total line height
					curLineDimensionSum = getOuterHeight(frmItem);
				}
				else
				{
					//reset the total line width
					curLineDimensionSum = getOuterWidth(frmItem);
				}
			}
			else
			{
				//add it to the current line
				curLine.setEndIndex(frmItemIndex);
			}
			
			// Sizes are passed for every item, including the one that opened a new line, so the
			// line that now holds the item accumulates its width and height.
			curLine.setSizes(getOuterWidth(frmItem), getOuterHeight(frmItem));
		}
		
		return lines;
	}
}
